// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDataStore (not served):
// the device's health store, held in memory for the process: the permissions granted through
// HealthPermissionManager.requestPermissions and the records added through HealthDataResolver.insert
// (none until a run or a test adds some). Connecting always succeeds.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HealthDataStore {

    static final Set<HealthPermissionManager.PermissionKey> grantedPermissions = new HashSet<>();
    static final List<HealthData> records = new ArrayList<>();

    private final ConnectionListener listener;

    /** A connection to the store, reported to the listener. */
    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** Connects; the listener hears onConnected on the main thread. */
    public void connectService() {
        new Handler(Looper.getMainLooper()).post(new ConnectedRunnable(listener));
    }

    /** Ends the connection. */
    public void disconnectService() {
    }

    /**
     * Told how the connection went.
     */
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }
}
