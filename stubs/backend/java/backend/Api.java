// A small in-memory replacement for the app's REST server: the REST endpoints under /api/v1/
// (accounts, friends, feeds, notifications, tags, rewards, vouchers, trackers, survey, help centre,
// global prefs, analytics). Every reply is computed from the state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * REST endpoints apart from the store. open() answers the calls made before sign-in, handle()
 * the rest; both return null for a path they do not serve.
 */
final class Api {
    /** Items per page of a paged list. */
    static final int PAGE_SIZE = 10;

    /**
     * The server is kept for building absolute addresses and is handed to every Json helper, while
     * s is the shared state that every endpoint below reads and changes in place.
     */
    private final BackendServer server;
    private final BackendState s;

    /** Serves the given server's state. */
    Api(BackendServer server) {
        this.server = server;
        // The state is fetched once, so all endpoints of this instance work on the same state
        // object.
        this.s = server.state();
    }

    /** Endpoints that need no token. */
    Reply open(Request r) {
        // Routes are tried from top to bottom and the first match answers.
        if (r.at("POST", "accounts/login/auth/")) {
            return login(r);
        } else if (r.at("POST", "accounts/fblogin/")) {
            // Facebook sign-in checks the identity against the "uid" form field, while Google
            // sign-in checks it against the "email" field, because socialLogin links Google
            // accounts by googleEmail.
            return socialLogin(r, "facebook", r.f("uid"));
        } else if (r.at("POST", "accounts/googlepluslogin/")) {
            return socialLogin(r, "google", r.f("email"));
        } else if (r.at("POST", "accounts/register_new/")) {
            return register(r);
        } else if (r.at("POST", "accounts/password_reset/")) {
            return passwordReset(r);
        } else if (r.at("POST", "accounts/is_email_okay_to_sign_up_with/")) {
            return emailCheck(r);
        } else if (r.at("GET", "accounts/gender_based_on_name/")) {
            return gender(r);
        } else if (r.at("GET", "accounts/get_referral_user_by_code/")) {
            // The code is trimmed and matched without regard to case, and an unknown code gives
            // 404.
            BackendState.User referrer = byReferralCode(r.q("referral_code"));
            return referrer == null ? Reply.error(404, "This referral code doesn't exist.")
                    : Reply.ok(Json.referralUser(server, referrer));
        } else if (r.at("GET", "globalprefs/iosapppreferences/*/")) {
            // globalPrefs never reads the wildcard segment, so every value there gets the same
            // prefs.
            return globalPrefs(r);
        } else if (r.at("GET", "globalprefs/get_latest_android_version/")) {
            return Reply.ok(s.androidVersion);
        } else if (r.at("POST", "analytics/*/*/")) {
            // This route needs no token, so r.user may be null here, and analytics then records a
            // null userId.
            return analytics(r);
        }
        return null;
    }

    /** Endpoints for a signed-in user (r.user is set). */
    Reply handle(Request r) {
        // handle() is only for requests whose user was already resolved, so me is used below
        // without a null check.
        BackendState.User me = r.user;
        if (r.at("POST", "accounts/logout/")) {
            // Only the token sent with this request is dropped; other tokens issued to the same
            // user stay valid.
            s.tokens.remove(r.token);
            return Reply.done();
        } else if (r.at("GET", "accounts/profile/me/summary/")) {
            return Reply.ok(Json.person(server, me, me));
        } else if (r.at("GET", "accounts/profile/me/summary/*/")) {
            BackendState.User u = s.user(r.param(0));
            return u == null ? Reply.error(404, "No such user.") : Reply.ok(Json.person(server, u, me));
        } else if (r.at("PUT", "accounts/profile/update/*/")) {
            return updateProfile(r, me);
        } else if (r.at("POST", "accounts/update_email/")) {
            return updateEmail(r, me);
        } else if (r.at("POST", "accounts/set_referral_user_by_code/")) {
            return setReferrer(r, me);
        } else if (r.at("PUT", "accounts/update_last_seen_time/")) {
            // Copying points into pointsLastSeen records the balance at this moment, so points
            // earned later, such as survey bonuses, can be told apart by comparing the two fields.
            me.lastSeen = new Date();
            me.pointsLastSeen = me.points;
            return Reply.done();
        } else if (r.at("PUT", "accounts/update_last_seen_own_activities_time/")) {
            // Only the own-activities time moves here; lastSeen and pointsLastSeen are left as
            // they were.
            me.lastSeenOwnActivities = new Date();
            return Reply.done();
        } else if (r.at("GET", "accounts/people/search_users/")) {
            return searchUsers(r, me);
        } else if (r.at("GET", "accounts/search_facebook_friends/")) {
            return facebookFriends(me);
        } else if (r.at("GET", "accounts/profile/me/friends/*/")) {
            return friendsOf(r, me);
        } else if (r.at("GET", "accounts/communication_preferences/")) {
            return communicationPreferences(me);
        } else if (r.at("PUT", "accounts/communication_preferences/")) {
            return updateCommunicationPreference(r, me);
        } else if (r.at("POST", "accounts/helpticket/")) {
            return helpTicket(r, me);
        } else if (r.at("POST", "notification/register_android_device/")) {
            return registerDevice(r, me);
        } else if (r.at("POST", "notification/notification_count/")) {
            return notificationCount(me);
        } else if (r.at("GET", "notification/notification/")) {
            return notifications(r, me);
        } else if (r.at("GET", "tags/reward_location_preferences/")) {
            return locationPreferences(me);
        } else if (r.at("POST", "tags/update_location_preferences/")) {
            return updateLocationPreference(r, me);
        } else if (r.at("GET", "friends/request/*/") || r.at("GET", "friends/unfriend/")) {
            return Reply.error(405, "Use POST.");
        } else if (r.at("POST", "friends/request/send/")) {
            // A missing or non-numeric friend_id becomes -1 through number(), and
            // sendFriendRequest answers a null user with 404.
            return sendFriendRequest(me, s.user(number(r.f("friend_id"))));
        } else if (r.at("POST", "friends/request/accept/")) {
            // Accepting reads the other user from "user_id", not "friend_id" as the send and
            // unfriend routes do.
            return acceptFriendRequest(me, s.user(number(r.f("user_id"))));
        } else if (r.at("POST", "friends/unfriend/")) {
            return unfriend(me, s.user(number(r.f("friend_id"))));
        } else if (r.at("GET", "feeds/feeds/")) {
            return feeds(r, me);
        } else if (r.at("POST", "feeds/like/*/")) {
            return like(r, me);
        } else if (r.at("GET", "survey/get_survey_question/")) {
            return surveyQuestion(me);
        } else if (r.at("POST", "survey/respond_survey_question/")) {
            return surveyAnswer(r, me);
        } else if (r.at("GET", "helpcentre/articles/")) {
            return helpArticles(r);
        }
        return null;
    }

    /** A page of a list as {results, next}, next being the full address of the next page. */
    static JsonObject page(BackendServer server, Request r, List<JsonObject> items) {
        // A missing, non-numeric or below-one page value becomes 1, because number() gives -1 for
        // it.
        int page = (int) Math.max(1, number(r.q("page")));
        // With 23 items, page 3 gives from 20 and to 23 with no next link, and page 5 gives from
        // 23 and to 23, an empty result list.
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        String next = null;
        if (to < items.size()) {
            StringBuilder query = new StringBuilder();
            // The next address keeps every query pair except page, then appends the following page
            // number; "segment_type=ME&page=2" becomes "segment_type=ME&page=3".
            for (String pair : r.rawQuery.split("&")) {
                if (!pair.isEmpty() && !pair.startsWith("page=")) {
                    query.append(pair).append('&');
                }
            }
            // The base is the API base URL for API requests and the root URL otherwise, so the
            // link points back at the same kind of address the client used.
            next = (r.api ? server.getApiBaseUrl() : server.getRootUrl()) + r.path + "?" + query + "page=" + (page + 1);
        }
        // count is the total number of items, not the length of this page.
        JsonObject result = Json.o("results", new ArrayList<>(items.subList(from, to)), "count", items.size());
        result.add("next", Json.value(next));
        return result;
    }

    /** A number from text, or -1. */
    static long number(String text) {
        try {
            // A null text throws NullPointerException on trim, which is caught as a
            // RuntimeException, so null, blank, non-numeric and out-of-range texts all give -1.
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A string member of a JSON object, or null. */
    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key and a JSON null both give null.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A new token for a user, as {token, id}. */
    private Reply issueToken(BackendState.User u) {
        // Each sign-in adds a new random token mapped to the user's id, so one user can hold
        // several tokens at once.
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.id);
        return Reply.ok(Json.o("token", token, "id", u.id));
    }

    /** Email and password sign-in; a new token on success, 400 otherwise. */
    private Reply login(Request r) {
        // The "username" form field holds the email; an account without a password, such as one
        // made through social sign-in, can never pass this check.
        BackendState.User u = s.userByEmail(r.f("username"));
        if (u == null || u.password == null || !u.password.equals(r.f("password"))) {
            return Reply.error(400, "Unable to log in with provided credentials.");
        }
        return issueToken(u);
    }

    /** The identity a sign-in stand-in's token stands for, when the token is one it hands out. */
    private BackendState.SocialIdentity identity(String provider, List<String> tokens) {
        // The first identity with this provider whose token appears among the request's tokens
        // wins.
        for (BackendState.SocialIdentity id : s.socialIdentities) {
            if (id.provider.equals(provider) && tokens.contains(id.token)) {
                return id;
            }
        }
        return null;
    }

    /** Sign-in with a stand-in's token: the linked account's new token, 404 when none is linked. */
    private Reply socialLogin(Request r, String provider, String uid) {
        BackendState.SocialIdentity identity = identity(provider, r.tokens());
        // String.valueOf turns a missing form field into the text "null", so the comparison cannot
        // throw; case is ignored.
        if (identity == null || !identity.uid.equalsIgnoreCase(String.valueOf(uid))) {
            return Reply.error(401, "The " + provider + " sign-in could not be verified.");
        }
        for (BackendState.User u : s.users) {
            // Facebook identities match facebookUid and Google identities match googleEmail; a
            // user with neither set is skipped, since equalsIgnoreCase(null) is false.
            if (identity.uid.equalsIgnoreCase(provider.equals("facebook") ? u.facebookUid : u.googleEmail)) {
                return issueToken(u);
            }
        }
        return Reply.error(404, "No account is linked to this " + provider + " sign-in yet.");
    }

    /** Creates an account (email, or linked to a sign-in stand-in's identity) and returns its token. */
    private Reply register(Request r) {
        JsonObject data = r.jsonObject();
        String email = text(data, "email");
        String method = text(data, "method");
        if (email == null || !email.contains("@")) {
            return Reply.error(400, "Please enter a valid email address.");
        } else if (s.userByEmail(email) != null) {
            return Reply.error(400, "This email is already registered.");
        }
        BackendState.SocialIdentity identity = null;
        // The registration methods "facebook" and "googlePlus" map to the providers "facebook" and
        // "google", and the single token is wrapped in a list so identity() can be reused.
        if ("facebook".equals(method) || "googlePlus".equals(method)) {
            List<String> token = new ArrayList<>();
            token.add(String.valueOf(text(data, "token")));
            identity = identity(method.equals("facebook") ? "facebook" : "google", token);
            if (identity == null) {
                return Reply.error(400, "The sign-in token is not valid.");
            }
        } else if (text(data, "password") == null || text(data, "password").length() < 6) {
            return Reply.error(400, "Please choose a password of at least 6 characters.");
        }
        BackendState.User u = new BackendState.User();
        u.id = s.newId();
        u.email = email.trim();
        u.password = text(data, "password");
        // The full name is split at its first space: "Ann Marie Lee" gives first name "Ann" and
        // last name "Marie Lee", and a name without a space leaves the last name empty.
        String fullName = text(data, "full_name") == null ? "" : text(data, "full_name").trim();
        int space = fullName.indexOf(' ');
        u.firstName = space < 0 ? fullName : fullName.substring(0, space);
        u.lastName = space < 0 ? "" : fullName.substring(space + 1);
        u.gender = text(data, "gender");
        u.description = text(data, "description");
        // The "age" field is stored as the birthday.
        u.birthday = text(data, "age");
        u.installReferrer = text(data, "referrer");
        u.image = upload(u, text(data, "image"));
        // The referral code is the upper-cased first name followed by the id, so "Ann" with id 42
        // gets "ANN42" and an empty first name gets "USER42"; Locale.UK keeps the case mapping the
        // same on every host.
        u.referralCode = (u.firstName.isEmpty() ? "USER" : u.firstName.toUpperCase(Locale.UK)) + u.id;
        // An unknown or missing referral code is not an error here; the account is simply created
        // without a referrer.
        BackendState.User referrer = byReferralCode(text(data, "referral_code"));
        u.referrerId = referrer == null ? null : referrer.id;
        // Storing the identity's uid in the matching field is what lets socialLogin find this
        // account later.
        if (identity != null && identity.provider.equals("facebook")) {
            u.facebookUid = identity.uid;
            u.providers.add("facebook");
        } else if (identity != null) {
            u.googleEmail = identity.uid;
            u.providers.add("google");
        }
        u.timeCreated = new Date();
        // The user is added only after every check has passed, so a refused registration leaves no
        // partial account behind.
        s.users.add(u);
        return issueToken(u);
    }

    /** Stores a Base64 picture as an uploaded image and returns its name; URLs pass through. */
    private String upload(BackendState.User u, String image) {
        // A null or empty image gives no image, a value starting with "http" is kept as a URL, and
        // anything else is decoded as MIME Base64, which allows line breaks; text that is not
        // Base64 makes the decoder throw IllegalArgumentException.
        if (image == null || image.isEmpty()) {
            return null;
        } else if (image.startsWith("http")) {
            return image;
        }
        String name = "upload-" + u.id + "-" + s.newId();
        s.uploads.put(name, Base64.getMimeDecoder().decode(image));
        return name;
    }

    /** Records a reset request for a known email; 404 for an unknown one. */
    private Reply passwordReset(Request r) {
        BackendState.User u = s.userByEmail(r.f("email"));
        if (u == null) {
            return Reply.error(404, "This email does not exist for any account.");
        }
        // Only the email is recorded; nothing else happens to the account.
        s.passwordResets.add(u.email);
        return Reply.done();
    }

    /** 200 when the email is free to sign up with, 409 when it is taken. */
    private Reply emailCheck(Request r) {
        String email = text(r.jsonObject(), "email");
        if (email == null || !email.contains("@")) {
            return Reply.error(400, "Please enter a valid email address.");
        }
        // Both this check and register require an "@"; updateEmail additionally requires a dot.
        return s.userByEmail(email) == null ? Reply.done() : Reply.error(409, "This email is already registered.");
    }

    /** The gender most users with this first name have, "unknown" when none. */
    private Reply gender(Request r) {
        // Only the first word of the name counts, so " Mary Ann " is looked up as "Mary"; a
        // missing name becomes "".
        String name = r.q("name") == null ? "" : r.q("name").trim().split("\\s+")[0];
        int female = 0;
        int male = 0;
        for (BackendState.User u : s.users) {
            if (u.firstName.equalsIgnoreCase(name)) {
                female += "female".equalsIgnoreCase(u.gender) ? 1 : 0;
                male += "male".equalsIgnoreCase(u.gender) ? 1 : 0;
            }
        }
        // A tie, including zero against zero, gives "unknown"; two female and two male users named
        // alike do too.
        String gender = female > male ? "female" : male > female ? "male" : "unknown";
        return Reply.ok(Json.o("name", name, "gender", gender));
    }

    /** The user owning a referral code (any case), or null. */
    private BackendState.User byReferralCode(String code) {
        for (BackendState.User u : s.users) {
            // A null code never matches, and neither does a user whose referralCode is null.
            if (code != null && code.trim().equalsIgnoreCase(u.referralCode)) {
                return u;
            }
        }
        return null;
    }

    /** The configured prefs plus the tracker lists, for the viewer when signed in. */
    private Reply globalPrefs(Request r) {
        // Re-parsing the stored prefs' text makes a separate copy, so the members added below
        // never change s.globalPrefs.
        JsonObject prefs = new com.google.gson.JsonParser().parse(s.globalPrefs.toString()).getAsJsonObject();
        prefs.addProperty("sharing_url", server.getRootUrl() + "join/");
        List<JsonObject> fitness = new ArrayList<>();
        for (BackendState.FitnessApp a : s.fitnessApps) {
            // is_installed is always false, since the server cannot see the device.
            fitness.add(Json.o("android_package_name", a.androidPackageName, "app_name", a.appName,
                    "linkedapp_model_name", a.linkedappModelName, "is_installed", false));
        }
        prefs.add("all_fitness_apps_list", Json.value(fitness));
        List<JsonObject> apps = new ArrayList<>();
        for (BackendState.TrackingApp a : s.trackingApps) {
            // Tracking apps are rendered for r.user, which is null when the caller is not signed
            // in.
            apps.add(Json.trackingApp(server, a, r.user));
        }
        prefs.add("supported_tracking_apps", Json.value(apps));
        return Reply.ok(prefs);
    }

    /** Stores an analytics event, screen time or batch of reward impressions. */
    private Reply analytics(Request r) {
        // "impression" is checked before "screen", so a path holding both words counts as an
        // impression; any other path is an event.
        String kind = r.path.contains("impression") ? "impression" : r.path.contains("screen") ? "screen" : "event";
        BackendState.Report report = new BackendState.Report();
        report.kind = kind;
        report.userId = r.user == null ? null : r.user.id;
        JsonElement body = r.json();
        // A body that is not a JSON object, such as an array of sessions or no body, is wrapped as
        // {"sessions": body}.
        report.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : Json.o("sessions", body);
        report.received = new Date();
        s.analyticsEvents.add(report);
        return Reply.done();
    }

    /** Applies the given profile fields to the user's own account. */
    private Reply updateProfile(Request r, BackendState.User me) {
        // Only the caller's own id is accepted in the path.
        if (r.param(0) != me.id) {
            return Reply.error(403, "You can only update your own profile.");
        }
        JsonObject data = r.jsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            // Objects, arrays and JSON null become null, which clears the matching text field;
            // unknown keys fall to the default branch and are ignored.
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : null;
            switch (e.getKey()) {
                case "first_name": me.firstName = v; break;
                case "last_name": me.lastName = v; break;
                case "description": me.description = v; break;
                case "gender": me.gender = v == null ? null : v.toLowerCase(Locale.UK); break;
                case "location_city": me.locationCity = v; break;
                case "age": me.birthday = v; break;
                case "height": me.height = v; break;
                case "weight": me.weight = v; break;
                // An empty or null image keeps the current one; anything else goes through upload,
                // so a URL is kept and Base64 becomes a stored upload.
                case "image": me.image = v == null || v.isEmpty() ? me.image : upload(me, v); break;
                case "share_activities_with_nonfriends": me.shareActivitiesWithNonfriends = e.getValue().getAsBoolean(); break;
                default: break;
            }
        }
        return Reply.done();
    }

    /** Changes the email when it is valid and not used by another account. */
    private Reply updateEmail(Request r, BackendState.User me) {
        String email = text(r.jsonObject(), "email");
        // This check is stricter than the one in register: the email needs both "@" and ".".
        if (email == null || !email.contains("@") || !email.contains(".")) {
            return Reply.error(400, "Please enter a valid email address.");
        }
        BackendState.User other = s.userByEmail(email);
        // Giving the caller's current email again is allowed, because only another account's use
        // is refused.
        if (other != null && other.id != me.id) {
            return Reply.error(400, "This email is already used by another account.");
        }
        me.email = email.trim();
        return Reply.done();
    }

    /** Sets who referred the user, once, from another user's code. */
    private Reply setReferrer(Request r, BackendState.User me) {
        // The checks run in order: an unknown code gives 404, the caller's own code 400, and an
        // existing referrer 400, so the referrer can be set only once.
        BackendState.User referrer = byReferralCode(text(r.jsonObject(), "referral_code"));
        if (referrer == null) {
            return Reply.error(404, "This referral code doesn't exist.");
        } else if (referrer.id == me.id) {
            return Reply.error(400, "You can't use your own referral code.");
        } else if (me.referrerId != null) {
            return Reply.error(400, "You have already been referred.");
        }
        me.referrerId = referrer.id;
        return Reply.ok(Json.referralUser(server, referrer));
    }

    /** Other users whose name or email holds the query. */
    private Reply searchUsers(Request r, BackendState.User me) {
        // A blank query matches nobody; otherwise it is a substring of the lower-cased "first last
        // email", so "ann l" finds "Ann Lee".
        String query = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.UK);
        List<JsonObject> found = new ArrayList<>();
        for (BackendState.User u : s.users) {
            String name = (u.firstName + " " + u.lastName + " " + u.email).toLowerCase(Locale.UK);
            if (!query.isEmpty() && u.id != me.id && name.contains(query)) {
                found.add(Json.person(server, u, me));
            }
        }
        return Reply.ok(Json.value(found));
    }

    /** Other people signed in with the local Facebook identity graph, when the viewer is. */
    private Reply facebookFriends(BackendState.User me) {
        List<JsonObject> found = new ArrayList<>();
        for (BackendState.User u : s.users) {
            // A viewer without a facebookUid gets an empty list; otherwise every other user with
            // any facebookUid is returned.
            if (me.facebookUid != null && u.facebookUid != null && u.id != me.id) {
                found.add(Json.person(server, u, me));
            }
        }
        return Reply.ok(Json.value(found));
    }

    /** A page of a user's friends as the viewer sees them. */
    private Reply friendsOf(Request r, BackendState.User me) {
        BackendState.User u = s.user(r.param(0));
        if (u == null) {
            return Reply.error(404, "No such user.");
        }
        List<JsonObject> friends = new ArrayList<>();
        // Friend ids are resolved through s.user and each one is rendered as the viewer sees it,
        // then paged by page().
        for (Long id : u.friends) {
            friends.add(Json.person(server, s.user(id), me));
        }
        return Reply.ok(page(server, r, friends));
    }

    /** The user's value for a setting, else its default. */
    private boolean preference(BackendState.User me, BackendState.CommunicationSetting c) {
        // Values are keyed by setting name, and a setting the user never set falls back to its
        // default.
        Boolean value = me.communicationPreferences.get(c.name);
        return value == null ? c.defaultValue : value;
    }

    /** Every communication setting with the user's value. */
    private Reply communicationPreferences(BackendState.User me) {
        List<JsonObject> list = new ArrayList<>();
        for (BackendState.CommunicationSetting c : s.communicationSettings) {
            list.add(Json.o("id", c.id, "name", c.name, "verbose_name", c.verboseName, "value", preference(me, c)));
        }
        return Reply.ok(Json.value(list));
    }

    /** Stores the value of the setting the body names. */
    private Reply updateCommunicationPreference(Request r, BackendState.User me) {
        JsonObject data = r.jsonObject();
        long id = data.has("id") ? data.get("id").getAsLong() : -1;
        for (BackendState.CommunicationSetting c : s.communicationSettings) {
            // The first setting whose id, name or verbose name matches wins; a body without
            // "value" stores false.
            if (c.id == id || c.name.equals(text(data, "name")) || c.verboseName.equals(text(data, "verbose_name"))) {
                me.communicationPreferences.put(c.name, data.has("value") && data.get("value").getAsBoolean());
                return Reply.done();
            }
        }
        return Reply.error(404, "No such setting.");
    }

    /** Stores a help ticket; an empty comment is refused. */
    private Reply helpTicket(Request r, BackendState.User me) {
        // The comment must contain non-blank text; is_automated is true only for "true" in any
        // case, and anything else, including no value, is false.
        if (r.f("comment") == null || r.f("comment").trim().isEmpty()) {
            return Reply.error(400, "Please tell us what happened.");
        }
        BackendState.HelpTicket ticket = new BackendState.HelpTicket();
        ticket.userId = me.id;
        ticket.comment = r.f("comment");
        ticket.isAutomated = Boolean.parseBoolean(r.f("is_automated"));
        ticket.created = new Date();
        s.helpTickets.add(ticket);
        return Reply.done();
    }

    /** Stores the push token for the user, replacing an earlier owner of the same token. */
    private Reply registerDevice(Request r, BackendState.User me) {
        if (r.f("registration_id") == null || r.f("registration_id").isEmpty()) {
            return Reply.error(400, "registration_id is required.");
        }
        // The loop walks a copy, so removing from s.devices inside it is allowed; every device
        // holding this token is dropped, whoever owns it, so a token ends up belonging to one
        // user.
        for (BackendState.Device d : new ArrayList<>(s.devices)) {
            if (d.registrationId.equals(r.f("registration_id"))) {
                s.devices.remove(d);
            }
        }
        BackendState.Device device = new BackendState.Device();
        device.userId = me.id;
        device.registrationId = r.f("registration_id");
        device.cloudMessageType = r.f("cloud_message_type");
        s.devices.add(device);
        return Reply.done();
    }

    /** Active notifications the user has not yet seen through the list. */
    private Reply notificationCount(BackendState.User me) {
        int count = 0;
        for (BackendState.Notification n : s.notificationsOf(me.id)) {
            // Only active notifications that have not been counted by the badge are included.
            count += n.isActive && !n.isUserAwareViaBadge ? 1 : 0;
        }
        return Reply.ok(Json.o("timestamp", new Date(), "count", count, "status", "success"));
    }

    /** The list; reading it makes the user aware of all, so the badge count drops to zero. */
    private Reply notifications(Request r, BackendState.User me) {
        List<JsonObject> list = new ArrayList<>();
        for (BackendState.Notification n : s.notificationsOf(me.id)) {
            list.add(Json.notification(server, n));
        }
        JsonObject page = page(server, r, list);
        // hasUserSeen is set only for the notifications on the returned page, matched by id.
        for (JsonElement shown : page.getAsJsonArray("results")) {
            for (BackendState.Notification n : s.notifications) {
                n.hasUserSeen |= n.id == shown.getAsJsonObject().get("id").getAsLong();
            }
        }
        // Every notification of the user is marked aware, whether or not it was on this page, so
        // notificationCount falls to zero after reading any page.
        for (BackendState.Notification n : s.notificationsOf(me.id)) {
            n.isUserAwareViaBadge = true;
        }
        return Reply.ok(page);
    }

    /** The reward locations, the user's choice marked. */
    private Reply locationPreferences(BackendState.User me) {
        List<JsonObject> list = new ArrayList<>();
        for (BackendState.LocationPreference l : s.locationPreferences) {
            list.add(Json.o("id", l.id, "name", l.name, "slug", l.slug,
                    "is_selected", me.rewardLocationId != null && me.rewardLocationId == l.id));
        }
        JsonObject result = Json.o("results", list);
        // The whole list is sent as one page, so next is always null.
        result.add("next", Json.value(null));
        return Reply.ok(result);
    }

    /** Sets the user's reward location to the first known id in the body. */
    private Reply updateLocationPreference(Request r, BackendState.User me) {
        JsonElement body = r.json();
        // The body must be a JSON array of ids; anything else is treated as empty and gives 400.
        JsonArray ids = body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        for (JsonElement id : ids) {
            for (BackendState.LocationPreference l : s.locationPreferences) {
                // The first id in body order that names a known location wins, so [99, 3, 5] with
                // 99 unknown selects 3; a non-numeric element makes getAsLong throw.
                if (l.id == id.getAsLong()) {
                    me.rewardLocationId = l.id;
                    return Reply.done();
                }
            }
        }
        return Reply.error(400, "Please choose one of the listed locations.");
    }

    /** Asks another user to be friends and notifies them; a crossing request is accepted. */
    private Reply sendFriendRequest(BackendState.User me, BackendState.User other) {
        if (other == null) {
            return Reply.error(404, "No such user.");
        } else if (other.id == me.id) {
            return Reply.error(400, "You can't add yourself.");
        } else if (me.friends.contains(other.id)) {
            return Reply.error(400, "You are already friends.");
        } else if (s.request(other.id, me.id) != null) {
            return acceptFriendRequest(me, other);
        } else if (s.request(me.id, other.id) != null) {
            return Reply.error(400, "You have already sent a request.");
        }
        BackendState.FriendRequest request = new BackendState.FriendRequest();
        request.fromId = me.id;
        request.toId = other.id;
        request.created = new Date();
        s.friendRequests.add(request);
        // The notification records the sender's id as its friend id and has type REQUEST_ACCEPT,
        // which is how acceptFriendRequest finds it again.
        s.notify(other.id, "REQUEST_ACCEPT", me.firstName + " " + me.lastName + " sent you a friend request.", me.id);
        return Reply.ok(Json.o("status", "success"));
    }

    /** Makes both users friends and tells the requester. */
    private Reply acceptFriendRequest(BackendState.User me, BackendState.User requester) {
        // A null requester gives the same 400 as a missing request.
        BackendState.FriendRequest request = requester == null ? null : s.request(requester.id, me.id);
        if (request == null) {
            return Reply.error(400, "There is no friend request from this user.");
        }
        s.friendRequests.remove(request);
        me.friends.add(requester.id);
        requester.friends.add(me.id);
        // The caller's own request notifications from this requester are rewritten as accepted and
        // marked as interacted with.
        for (BackendState.Notification n : s.notificationsOf(me.id)) {
            if ("REQUEST_ACCEPT".equals(n.type) && n.friendId == requester.id) {
                n.type = "REQUEST_ACCEPTED";
                n.description = "You and " + requester.firstName + " are now friends.";
                n.hasUserInteractedAlready = true;
            }
        }
        // The requester gets a new notification, while the caller's old one was rewritten above.
        s.notify(requester.id, "REQUEST_ACCEPTED", me.firstName + " " + me.lastName + " accepted your friend request.", me.id);
        return Reply.ok(Json.o("status", "success"));
    }

    /** Ends a friendship, or withdraws a pending request. */
    private Reply unfriend(BackendState.User me, BackendState.User other) {
        if (other == null) {
            return Reply.error(404, "No such user.");
        }
        // Only a request the caller sent is withdrawn here; a request the other user sent is left
        // as it is.
        BackendState.FriendRequest request = s.request(me.id, other.id);
        if (!me.friends.contains(other.id) && request == null) {
            return Reply.error(400, "You are not friends.");
        }
        s.friendRequests.remove(request);
        for (BackendState.Notification n : s.notificationsOf(other.id)) {
            // The other user's REQUEST_ACCEPT notifications from the caller are deactivated only
            // when a request was withdrawn; in every other case isActive keeps its value, and &=
            // never turns an inactive one back on.
            n.isActive &= request == null || !"REQUEST_ACCEPT".equals(n.type) || n.friendId != me.id;
        }
        // Friend ids are removed on both sides, which changes nothing when only a request was
        // pending.
        me.friends.remove(other.id);
        other.friends.remove(me.id);
        return Reply.ok(Json.o("status", "success"));
    }

    /** BUZZ: posts by the team; BANTER: friends', own and public activity; ME: own activity. */
    private Reply feeds(Request r, BackendState.User me) {
        // A missing segment means BANTER, and the segment is matched in any case.
        String segment = r.q("segment_type") == null ? "BANTER" : r.q("segment_type").toUpperCase(Locale.UK);
        List<BackendState.Feed> chosen = new ArrayList<>();
        for (BackendState.Feed f : s.feeds) {
            BackendState.User creator = s.user(f.creatorId);
            // Posts with creator id 0 count as team posts; BANTER shows non-team posts whose
            // creator exists and is the caller, a friend, or someone who shares with non-friends.
            boolean team = f.creatorId == 0;
            boolean visible = creator != null && (creator.id == me.id || me.friends.contains(creator.id)
                    || creator.shareActivitiesWithNonfriends);
            if (segment.equals("BUZZ") ? team : segment.equals("ME") ? f.creatorId == me.id : !team && visible) {
                chosen.add(f);
            }
        }
        // The segment is validated after the loop, so an unknown segment still walks all feeds
        // before answering 400.
        if (!segment.equals("BUZZ") && !segment.equals("BANTER") && !segment.equals("ME")) {
            return Reply.error(400, "Unknown segment_type " + segment);
        }
        // Sorting happens before paging, so page 1 holds the newest ten items.
        chosen.sort(new NewestFeedFirst());
        List<JsonObject> list = new ArrayList<>();
        for (BackendState.Feed f : chosen) {
            list.add(Json.feed(server, f, me));
        }
        return Reply.ok(page(server, r, list));
    }

    /** Orders feed items by time, newest first. */
    static class NewestFeedFirst implements java.util.Comparator<BackendState.Feed> {
        @Override
        public int compare(BackendState.Feed a, BackendState.Feed b) {
            // b is compared with a to reverse the natural time order.
            return b.created.compareTo(a.created);
        }
    }

    /** Adds or removes the user's like; the count follows. */
    private Reply like(Request r, BackendState.User me) {
        // A missing or non-numeric feed id becomes -1, and a feed id that matches no feed gives
        // 404 before the action is even checked.
        long id = number(r.f("feed"));
        for (BackendState.Feed f : s.feeds) {
            if (f.id == id) {
                // The first path parameter is the action, either "add" or "remove".
                boolean add = r.params.get(0).equals("add");
                if (!add && !r.params.get(0).equals("remove")) {
                    return Reply.error(400, "Unknown action " + r.params.get(0));
                } else if (add == f.likers.contains(me.id)) {
                    return Reply.error(400, add ? "You already like this." : "You don't like this yet.");
                } else if (add) {
                    f.likers.add(me.id);
                } else {
                    f.likers.remove(me.id);
                }
                // likes_count is taken after the change.
                return Reply.ok(Json.o("status", "success", "likes_count", f.likers.size()));
            }
        }
        return Reply.error(404, "No such feed item.");
    }

    /** The first question the user has not answered. */
    private BackendState.Question openQuestion(BackendState.User me) {
        // Questions are checked in stored order, and each one is compared with every stored
        // answer.
        for (BackendState.Question q : s.surveyQuestions) {
            boolean answered = false;
            for (BackendState.Answer a : s.surveyAnswers) {
                answered |= a.userId == me.id && a.questionId == q.id;
            }
            if (!answered) {
                return q;
            }
        }
        return null;
    }

    /** The open question with its options, or question_exists false. */
    private Reply surveyQuestion(BackendState.User me) {
        BackendState.Question q = openQuestion(me);
        if (q == null) {
            return Reply.ok(Json.o("question_exists", false));
        }
        List<JsonObject> options = new ArrayList<>();
        for (BackendState.Option o : q.options) {
            options.add(Json.o("id", o.id, "option_text", o.optionText, "option_type", o.optionType));
        }
        return Reply.ok(Json.o("id", q.id, "question_text", q.questionText, "question_prompt", q.questionPrompt,
                "options", options, "options_count", options.size(), "question_exists", true));
    }

    /** Stores the answer to the open question; any option but a skip adds its bonus to the balance. */
    private Reply surveyAnswer(Request r, BackendState.User me) {
        // The answer always goes to the question that is open when the call arrives, and the
        // option must belong to that question.
        BackendState.Question q = openQuestion(me);
        JsonObject data = r.jsonObject();
        // A body without option_id uses -1.
        long optionId = data.has("option_id") ? data.get("option_id").getAsLong() : -1;
        for (BackendState.Option o : q == null ? new ArrayList<BackendState.Option>() : q.options) {
            if (o.id == optionId) {
                BackendState.Answer answer = new BackendState.Answer();
                answer.userId = me.id;
                answer.questionId = q.id;
                answer.optionId = optionId;
                answer.other = text(data, "other");
                s.surveyAnswers.add(answer);
                // An option of type "skip", in any case, earns nothing; any other option adds the
                // question's bonus to both points and other.
                int bonus = "skip".equalsIgnoreCase(o.optionType) ? 0 : q.bonusPoints;
                me.points += bonus;
                me.other += bonus;
                return Reply.done();
            }
        }
        // With no open question the options loop runs over an empty list and ends here.
        return Reply.error(400, q == null ? "There is no question to answer." : "Please pick one of the options.");
    }

    /** Articles whose title or body holds every word of the query. */
    private Reply helpArticles(Request r) {
        // A missing query becomes "", which splits into one empty word contained in every text, so
        // every article matches.
        String query = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.UK);
        List<JsonObject> found = new ArrayList<>();
        for (BackendState.HelpArticle a : s.helpArticles) {
            String text = (a.title + " " + a.body).toLowerCase(Locale.UK);
            boolean all = true;
            // Each word must appear somewhere in the lower-cased title or body; "reset password"
            // needs both words, in any order.
            for (String word : query.split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                // Only the id and title are returned, then paged by page().
                found.add(Json.o("id", a.id, "title", a.title));
            }
        }
        return Reply.ok(page(server, r, found));
    }
}
