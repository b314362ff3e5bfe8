// A small in-memory replacement for the app's REST server: the plain HTML pages the app opens in
// its web views (web shop and cart, voucher, help article, account deletion, data download,
// tracker sign-in) and the generated images every image address points at.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Pages and images; null for paths that are neither. Pages read the token from the
 * Authorization header or the "token" query, as the app sends one or the other.
 */
final class WebPages {
    /** Trackers the app connects from a browser link; link hosts match case-sensitively, so theirs is lower case. */
    private static final List<String> LINKED_FROM_BROWSER = Arrays.asList("fitbit", "googlefit", "garmin", "strava");

    private final BackendServer server;
    private final BackendState s;

    /** Serves the given server's state. */
    WebPages(BackendServer server) {
        this.server = server;
        this.s = server.state();
    }

    /** Answers a page or image request, or returns null. */
    Reply handle(Request r) {
        if (!r.api && r.at("GET", "media/*")) {
            return image(r.params.get(0).replace(".png", ""));
        } else if (r.api && r.at("GET", "tracking_apps/integrate/*")) {
            return integrate(r.params.get(0));
        }
        boolean page = r.api ? r.at("GET", "store/app/reward/*/") || r.at("GET", "store/app/cart/*")
                || r.at("GET", "store/app/cart/*/add/*/") || r.at("GET", "store/app/cart/*/remove/*/")
                || r.at("GET", "helpcentre/articles/*") || r.at("GET", "accounts/delete-my-account/")
                || r.at("GET", "accounts/delete-my-account/confirm/")
                : r.at("GET", "web/voucher/*/") || r.at("GET", "utils/my-data/download/");
        if (!page) {
            return null;
        } else if (r.user == null) {
            return Reply.html(401, page("Please sign in", "<p>Your session has ended. Please sign in again.</p>", ""));
        }
        return r.path.startsWith("store/app/") ? new ShopPages(server).handle(r) : account(r);
    }

    /** The voucher, help, deletion and data pages. */
    private Reply account(Request r) {
        BackendState.User me = r.user;
        if (r.at("GET", "web/voucher/*/")) {
            return voucher(me, r.param(0), "reward_id".equals(r.q("type")));
        } else if (r.at("GET", "helpcentre/articles/*")) {
            for (BackendState.HelpArticle a : s.helpArticles) {
                if (a.id == r.param(0)) {
                    return Reply.html(200, page(a.title, "<h1>" + esc(a.title) + "</h1><p>" + esc(a.body) + "</p>", ""));
                }
            }
            return Reply.html(404, page("Not found", "<p>This article does not exist.</p>", ""));
        } else if (r.at("GET", "accounts/delete-my-account/")) {
            return Reply.html(200, page("Account Deletion", "<h1>Delete your account</h1><p>This removes the account "
                    + esc(me.email) + ", its friends and connected apps. It cannot be undone.</p>"
                    + "<p><a id=\"confirm\" href=\"" + server.getApiBaseUrl() + "accounts/delete-my-account/confirm/?token="
                    + r.token + "\">Delete my account</a></p>", ""));
        } else if (r.at("GET", "accounts/delete-my-account/confirm/")) {
            s.deleteUser(me.id);
            return Reply.html(200, page("Account Deletion", "<h1>Your account has been deleted</h1>", ""));
        }
        return myData(me);
    }

    /** A voucher or order of the user, by its id or by its reward's id. */
    private Reply voucher(BackendState.User me, long id, boolean byReward) {
        BackendState.Voucher found = null;
        for (BackendState.Voucher v : s.vouchersOf(me.id)) {
            if (found == null && (byReward ? v.rewardId == id : v.id == id)) {
                found = v;
            }
        }
        if (found == null) {
            return Reply.html(404, page("Voucher", "<p>There is no such voucher in your account.</p>", ""));
        }
        BackendState.Reward reward = s.reward(found.rewardId);
        boolean expired = !found.expires.after(new Date());
        StringBuilder body = new StringBuilder("<h1>" + esc(reward.partnerName) + "</h1><p>" + esc(reward.shortDescription)
                + "</p><p>" + (found.isOrder ? "Order" : "Voucher code") + ": <b id=\"code\">" + esc(found.code) + "</b></p>"
                + "<p id=\"state\">" + (expired ? "Expired on " : "Valid until ") + Json.date(found.expires).substring(0, 10) + "</p>");
        if (found.isOrder) {
            body.append("<p>").append(esc(found.details)).append("</p><p>Paid: ").append(Json.money(found.totalPaid)).append("</p>");
            for (BackendState.Address a : s.addresses) {
                boolean delivery = found.addressId != null && a.id == found.addressId;
                body.append(delivery ? "<p>Delivery to: " + esc(Json.formatted(a)) + "</p>" : "");
            }
        }
        return Reply.html(200, page(reward.partnerName, body.toString(), ""));
    }

    /** The user's own data as readable JSON. */
    private Reply myData(BackendState.User me) {
        List<Object> vouchers = new ArrayList<>();
        for (BackendState.Voucher v : s.vouchersOf(me.id)) {
            vouchers.add(Json.voucher(server, v));
        }
        List<String> apps = new ArrayList<>();
        for (BackendState.Connection c : s.connections) {
            if (c.userId == me.id) {
                apps.add(c.modelName);
            }
        }
        String data = new GsonBuilder().setPrettyPrinting().create().toJson(Json.o("profile", Json.person(server, me, me),
                "vouchers", vouchers, "connected_apps", apps));
        return Reply.html(200, page("My data", "<h1>Your data</h1><pre id=\"data\">" + esc(data) + "</pre>", ""));
    }

    /**
     * A tracker's sign-in page: its links hand the result back to the app as emta:// addresses, named
     * as the app's link filter names the tracker.
     */
    private Reply integrate(String name) {
        for (BackendState.TrackingApp a : s.trackingApps) {
            if (a.name.replaceAll("\\s+", "").equalsIgnoreCase(name)) {
                String host = a.modelName.toLowerCase();
                String back = "emta://" + (LINKED_FROM_BROWSER.contains(host) ? host : a.modelName) + "?";
                return Reply.html(200, page("Connect " + a.name, "<h1>Connect " + esc(a.name) + "</h1>"
                        + "<p>Allow your activity to be shared to earn em.</p>"
                        + "<p><a id=\"allow\" href=\"" + back + "code=local-" + enc(a.modelName) + "\">Allow</a></p>"
                        + "<p><a id=\"deny\" href=\"" + back + "error=" + enc("You did not allow " + a.name + ".") + "\">Deny</a></p>", ""));
            }
        }
        return Reply.html(404, page("Not found", "<p>Unknown tracking app " + esc(name) + ".</p>", ""));
    }

    /** A solid image whose colour follows its name, or an uploaded picture. */
    private Reply image(String name) {
        if (s.uploads.containsKey(name)) {
            return new Reply(200, "image/jpeg", s.uploads.get(name));
        }
        BufferedImage img = new BufferedImage(BackendServer.IMAGE_WIDTH, BackendServer.IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A whole page with a title, a body and an optional script. */
    static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body
                + (script.isEmpty() ? "" : "<script>" + script + "</script>") + "</body></html>";
    }

    /** Text made safe for HTML. */
    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JavaScript string literal. */
    static String js(String text) {
        return new JsonPrimitive(text).toString();
    }

    /** Text made safe for a URL query. */
    static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
