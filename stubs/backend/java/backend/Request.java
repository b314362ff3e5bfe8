// A small in-memory replacement for the app's REST server: one parsed HTTP request.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path (without the leading "/" and, for the API, without "api/v1/"), query, form fields,
 * body and the signed-in user the request's token belongs to.
 */
final class Request {
    final String method;
    final boolean api;
    final String path;
    final String rawQuery;
    final String body;
    final Map<String, List<String>> query;
    final Map<String, List<String>> form;
    final List<String> authorization;
    BackendState.User user;
    String token;
    /** The parts of the path the last matching pattern's "*" stood for. */
    List<String> params = new ArrayList<>();

    /** Parses the parts of one HTTP request. */
    Request(String method, String fullPath, String rawQuery, String body, String contentType, List<String> authorization) {
        this.method = method;
        String p = fullPath.startsWith("/") ? fullPath.substring(1) : fullPath;
        this.api = p.startsWith("api/v1/");
        this.path = api ? p.substring("api/v1/".length()) : p;
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        this.body = body;
        this.query = parse(this.rawQuery);
        boolean isForm = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        this.form = isForm ? parse(body) : new LinkedHashMap<String, List<String>>();
        this.authorization = authorization == null ? new ArrayList<String>() : authorization;
    }

    /** Splits "a=1&b=2" into decoded name → values. */
    static Map<String, List<String>> parse(String text) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!map.containsKey(name)) {
                map.put(name, new ArrayList<String>());
            }
            map.get(name).add(value);
        }
        return map;
    }

    /** URL-decodes UTF-8 text. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the method matches and the path matches the pattern segment by segment, "*"
     * standing for any one segment; a trailing slash on either side does not matter.
     */
    boolean at(String m, String pattern) {
        if (!method.equals(m)) {
            return false;
        }
        String[] want = trim(pattern).split("/");
        String[] have = trim(path).split("/");
        if (want.length != have.length) {
            return false;
        }
        List<String> found = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                found.add(decode(have[i]));
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        params = found;
        return true;
    }

    /** Drops one trailing slash. */
    private static String trim(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /** The first query value, or null. */
    String q(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The first form value, or null. */
    String f(String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The n-th "*" of the matched pattern as a number, or -1 when it is not one. */
    long param(int n) {
        try {
            return Long.parseLong(params.get(n));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The body parsed as JSON (null when empty). */
    JsonElement json() {
        return body == null || body.trim().isEmpty() ? null : new JsonParser().parse(body);
    }

    /** The body as a JSON object, empty when it is not one. */
    JsonObject jsonObject() {
        JsonElement e = json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The token from "Authorization: Token x" headers and the "token" query, in that order. */
    List<String> tokens() {
        List<String> list = new ArrayList<>();
        for (String header : authorization) {
            if (header.startsWith("Token ")) {
                list.add(header.substring("Token ".length()).trim());
            }
        }
        if (q("token") != null) {
            list.add(q("token"));
        }
        return list;
    }
}
