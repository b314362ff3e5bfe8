// A small in-memory replacement for the app's REST server: reads each HTTP exchange, finds the
// signed-in user and hands the request to the pages, the API, rewards, trackers or the store, in that order.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One handler for every path. Requests run one at a time under the state's lock.
 */
final class RequestHandler implements HttpHandler {
    private final BackendServer server;
    private final WebPages pages;
    private final Api api;
    private final Rewards rewards;
    private final Trackers trackers;
    private final StoreApi store;

    /** Serves the given server's state. */
    RequestHandler(BackendServer server) {
        this.server = server;
        this.pages = new WebPages(server);
        this.api = new Api(server);
        this.rewards = new Rewards(server);
        this.trackers = new Trackers(server);
        this.store = new StoreApi(server);
    }

    /** Reads the request, answers it and closes the exchange. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request r = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().get("Authorization"));
            synchronized (server.state()) {
                reply = answer(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e);
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    /** Finds the signed-in user, then the first part that serves the path; 401 or 404 otherwise. */
    private Reply answer(Request r) {
        for (String token : r.tokens()) {
            if (r.user == null && server.state().userByToken(token) != null) {
                r.user = server.state().userByToken(token);
                r.token = token;
            }
        }
        Reply reply = pages.handle(r);
        if (reply == null && r.api) {
            reply = api.open(r);
            if (reply == null && r.user == null) {
                reply = Reply.error(401, "Invalid token.");
            }
            if (reply == null) {
                reply = api.handle(r);
            }
            if (reply == null) {
                reply = rewards.handle(r);
            }
            if (reply == null) {
                reply = trackers.handle(r);
            }
            if (reply == null) {
                reply = store.handle(r);
            }
        }
        return reply != null ? reply : Reply.error(404, "Not found: " + r.method + " /" + r.path);
    }

    /** The whole body as UTF-8 text. */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
