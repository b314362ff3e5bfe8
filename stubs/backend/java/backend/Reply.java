// A small in-memory replacement for the app's REST server: one HTTP reply.
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

/**
 * Status, content type and body of a reply, plus the target of a redirect.
 */
final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    String location;

    /** A reply with a status, a content type and a body. */
    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A JSON reply. */
    static Reply json(int status, JsonElement element) {
        return new Reply(status, "application/json; charset=utf-8", element.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A 200 JSON reply. */
    static Reply ok(JsonElement element) {
        return json(200, element);
    }

    /** A 200 reply for calls whose body the app ignores. */
    static Reply done() {
        return ok(Json.o("status", "success"));
    }

    /** An error reply with the body ErrorModel reads. */
    static Reply error(int status, String message) {
        return json(status, Json.error(message));
    }

    /** An HTML page. */
    static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A 302 to another address. */
    static Reply redirect(String url) {
        Reply reply = new Reply(302, "text/plain", new byte[0]);
        reply.location = url;
        return reply;
    }
}
