package com.zentalio.earthmiles;

import java.io.File;

import backend.BackendServer;

/**
 * The one backend replacement of a test run, listening on the port the build reserved (the app's
 * base urls point there). Each call hands it back with the seed's data restored.
 */
public final class TestBackend {

    private static final File SEED = new File("stubs/backend/seed.json");

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(Integer.getInteger("backend.port", 0), SEED);
        } else {
            server.reset(SEED);
        }
        return server;
    }
}
