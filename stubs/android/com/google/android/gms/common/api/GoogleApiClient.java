// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (not served): a
// client for the local Google services; connecting always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private final Context context;
    private boolean connected;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    /** The context the client was built with. */
    public Context getContext() {
        return context;
    }

    /** Connects the client. */
    public void connect() {
        connected = true;
    }

    /** Disconnects the client. */
    public void disconnect() {
        connected = false;
    }

    /** Whether the client is connected. */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Builds clients.
     */
    public static final class Builder {

        private final Context context;

        /** A builder for the given context. */
        public Builder(Context context) {
            this.context = context;
        }

        /** Adds an API with its options. */
        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        /** Returns the client. */
        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
