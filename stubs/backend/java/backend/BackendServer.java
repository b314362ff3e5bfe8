// A small in-memory replacement for the app's REST server. It listens on 127.0.0.1 only, keeps its
// data in memory (seeded from stubs/backend/seed.json) and serves the REST API under /api/v1/, the
// analytics endpoints, the web pages the app opens and generated images.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Starts, stops and describes one server instance. Tests and the launcher start it in-process.
 */
public class BackendServer {

    /** Size of the generated images, in pixels. */
    static final int IMAGE_WIDTH = 320;
    static final int IMAGE_HEIGHT = 280;

    private final HttpServer httpServer;
    private BackendState state;

    /** Wraps a started HTTP server and its state. */
    private BackendServer(HttpServer httpServer, BackendState state) {
        this.httpServer = httpServer;
        this.state = state;
    }

    /** Loads the seed and listens on 127.0.0.1 at the port (0 picks a free one). */
    public static BackendServer start(int port, File seedFile) {
        try {
            BackendState state = BackendState.load(seedFile);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(http, state);
            http.createContext("/", new RequestHandler(server));
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Backend could not start: " + e.getMessage(), e);
        }
    }

    /** The port the server listens on. */
    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    /** The REST base the app's api_base_url setting takes, ending with "api/v1/". */
    public String getApiBaseUrl() {
        return getRootUrl() + "api/v1/";
    }

    /** The host root, where the voucher and data download pages hang. */
    public String getRootUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** What the server holds; synchronize on it while reading during a run. */
    public BackendState state() {
        return state;
    }

    /** Puts the seed's data back, dropping all that requests changed since. */
    public synchronized void reset(File seedFile) {
        try {
            state = BackendState.load(seedFile);
        } catch (IOException e) {
            throw new IllegalStateException("Backend could not reload: " + e.getMessage(), e);
        }
        httpServer.removeContext("/");
        httpServer.createContext("/", new RequestHandler(this));
    }

    /** Stops listening at once. */
    public void stop() {
        httpServer.stop(0);
    }

    /** The address of a generated (or uploaded) image by name; full URLs pass through. */
    String media(String name) {
        return name.startsWith("http") ? name : getRootUrl() + "media/" + name + ".png";
    }

    /** Runs the server alone: args are the port and, optionally, the seed file. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = new File(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        BackendServer server = start(port, seed);
        System.out.println("Backend listening at " + server.getApiBaseUrl());
    }
}
