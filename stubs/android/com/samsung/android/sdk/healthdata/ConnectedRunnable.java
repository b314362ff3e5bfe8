// Part of the Samsung Health SDK stand-in (not served): reports a made connection.
package com.samsung.android.sdk.healthdata;

class ConnectedRunnable implements Runnable {

    final HealthDataStore.ConnectionListener listener;

    ConnectedRunnable(HealthDataStore.ConnectionListener listener) {
        this.listener = listener;
    }

    /** Tells the listener it is connected. */
    @Override
    public void run() {
        listener.onConnected();
    }
}
