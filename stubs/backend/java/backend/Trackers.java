// A small in-memory replacement for the app's REST server: tracking apps (connect, disconnect,
// lists, manual sync, first-time pull) and the reports the app posts (S Health steps, installed
// and fitness apps).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracker endpoints for a signed-in user; null for paths it does not serve.
 */
final class Trackers {
    /** Steps that earn one em. */
    static final int STEPS_PER_EM = 100;

    private final BackendServer server;
    private final BackendState s;

    /** Serves the given server's state. */
    Trackers(BackendServer server) {
        this.server = server;
        this.s = server.state();
    }

    /** Answers a tracker call, or returns null. */
    Reply handle(Request r) {
        BackendState.User me = r.user;
        if (r.at("POST", "tracking_apps/register/*/")) {
            return connect(r, me, s.trackingApp(r.params.get(0)));
        } else if (r.at("DELETE", "tracking_apps/disconnect/*/")) {
            return disconnect(me, s.trackingApp(r.params.get(0)));
        } else if (r.at("GET", "tracking_apps/tracking_devices/")) {
            return devices(me);
        } else if (r.at("PUT", "tracking_apps/force_manual_sync/")) {
            return forceSync(me);
        } else if (r.at("GET", "tracking_apps/should_report_shealth/")) {
            return s.connection(me.id, "SHealth") != null ? Reply.done()
                    : Reply.error(404, "S Health is not connected.");
        } else if (r.at("GET", "tracking_apps/check_first_time_pull_status/")) {
            return firstTimePull(r, me);
        } else if (r.at("POST", "tracking_apps/report_data/shealth/")) {
            return healthData(r, me);
        } else if (r.at("POST", "tracking_apps/report_all_installed_apps/")) {
            me.sentAllInstalledApps = true;
            store("installed_apps", me, r.jsonObject());
            return Reply.done();
        } else if (r.at("POST", "tracking_apps/report_all_fitness_apps/")) {
            return fitnessApps(r, me);
        }
        return null;
    }

    /** Keeps a report the app posted. */
    private void store(String kind, BackendState.User me, JsonObject body) {
        BackendState.Report report = new BackendState.Report();
        report.kind = kind;
        report.userId = me.id;
        report.body = body;
        report.received = new Date();
        s.reports.add(report);
    }

    /** Links the tracker with the parameters its sign-in page handed back. */
    private Reply connect(Request r, BackendState.User me, BackendState.TrackingApp app) {
        if (app == null) {
            return Reply.error(404, "Unknown tracking app " + r.params.get(0) + ".");
        } else if (!app.isActive) {
            return Reply.error(400, app.name + " is coming soon.");
        } else if (r.form.containsKey("error")) {
            return Reply.error(400, r.f("error"));
        }
        BackendState.Connection c = s.connection(me.id, app.modelName);
        if (c == null) {
            c = new BackendState.Connection();
            c.adaptorId = s.newId();
            c.userId = me.id;
            c.modelName = app.modelName;
            c.firstTimePullDone = app.modelName.equals("SHealth");
            c.created = new Date();
            for (Map.Entry<String, List<String>> e : r.form.entrySet()) {
                c.params.put(e.getKey(), e.getValue().get(0));
            }
            s.connections.add(c);
        }
        return Reply.ok(Json.o("state", "connected",
                "success_message", "<b>" + app.name + "</b> is connected. Your activity will now earn you em.",
                "new_adaptor_id", c.adaptorId, "requires_first_time_pull", !c.firstTimePullDone));
    }

    /** Removes the user's link to the tracker. */
    private Reply disconnect(BackendState.User me, BackendState.TrackingApp app) {
        BackendState.Connection c = app == null ? null : s.connection(me.id, app.modelName);
        if (c == null) {
            return Reply.error(400, "This app is not connected.");
        }
        s.connections.remove(c);
        return Reply.ok(Json.o("state", "disconnected", "success_message", app.name + " has been disconnected.",
                "new_adaptor_id", c.adaptorId, "requires_first_time_pull", false));
    }

    /** devices: every supported app with the user's link state; activities: the linked ones. */
    private Reply devices(BackendState.User me) {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> linked = new ArrayList<>();
        for (BackendState.TrackingApp a : s.trackingApps) {
            JsonObject app = Json.trackingApp(server, a, me);
            all.add(app);
            if (s.connection(me.id, a.modelName) != null) {
                linked.add(app);
            }
        }
        return Reply.ok(Json.o("devices", all, "activities", linked));
    }

    /** Records the request; every linked app's first pull counts as done. */
    private Reply forceSync(BackendState.User me) {
        s.syncRequests.add(me.id);
        int count = 0;
        for (BackendState.Connection c : s.connections) {
            if (c.userId == me.id) {
                c.firstTimePullDone = true;
                count++;
            }
        }
        String message = count == 0 ? "You have no tracking apps connected yet. Connect one to start earning em."
                : "We have asked your " + count + " connected app" + (count == 1 ? "" : "s") + " for your latest activity.";
        return Reply.ok(Json.o("message", message));
    }

    /** Completes the first pull of the asked links and tells which of them were still pending. */
    private Reply firstTimePull(Request r, BackendState.User me) {
        List<String> names = new ArrayList<>();
        for (String id : r.query.containsKey("id") ? r.query.get("id") : new ArrayList<String>()) {
            for (BackendState.Connection c : s.connections) {
                if (c.userId == me.id && c.adaptorId == Api.number(id) && !c.firstTimePullDone) {
                    c.firstTimePullDone = true;
                    names.add(s.trackingApp(c.modelName).name);
                }
            }
        }
        return Reply.ok(Json.o("status", true, "show_message_box", !names.isEmpty(),
                "title", "Your data is in!", "message", "We have pulled your activity from " + String.join(", ", names) + ".",
                "first_time_pull_points", "0", "unpulled_adapter_id_list", new ArrayList<Long>()));
    }

    /** Keeps the steps per day; new steps earn em (one per STEPS_PER_EM) as walking. */
    private Reply healthData(Request r, BackendState.User me) {
        JsonObject body = r.jsonObject();
        store("shealth", me, body);
        if (!s.steps.containsKey(me.id)) {
            s.steps.put(me.id, new LinkedHashMap<String, Long>());
        }
        Map<String, Long> days = s.steps.get(me.id);
        if (body.has("steps_data") && body.get("steps_data").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("steps_data")) {
                String day = e.getAsJsonObject().get("day").getAsString();
                long steps = e.getAsJsonObject().get("steps").getAsLong();
                long before = days.containsKey(day) ? days.get(day) : 0;
                if (steps > before) {
                    double earned = steps / STEPS_PER_EM - before / STEPS_PER_EM;
                    days.put(day, steps);
                    me.points += earned;
                    me.walking += earned;
                }
            }
        }
        return Reply.done();
    }

    /** Keeps the report; the user has a supported app when an installed one links to a tracker. */
    private Reply fitnessApps(Request r, BackendState.User me) {
        JsonObject body = r.jsonObject();
        store("fitness_apps", me, body);
        if (body.has("all_fitness_apps_list") && body.get("all_fitness_apps_list").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("all_fitness_apps_list")) {
                JsonObject app = e.getAsJsonObject();
                String linked = Api.text(app, "linkedapp_model_name");
                me.supportedAppExistsOnPhone |= app.has("is_installed") && app.get("is_installed").getAsBoolean()
                        && linked != null && s.trackingApp(linked) != null;
            }
        }
        return Reply.done();
    }
}
