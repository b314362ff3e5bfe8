/*
 * Drives the permission-request path once the S Health data store connects. If any of the owner's
 * permission keys is not granted, it opens the S Health permission screen and routes the answer to
 * owner.resultListener. If all are granted, it reports success to the owner's optional callback at
 * once. A failed connection is handed to the owner's failure dialog, and a disconnect is only
 * logged.
 */
package com.zentalio.earthmiles.shealth;

import android.util.Log;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;

import java.util.Map;

class PermissionConnectionListener implements HealthDataStore.ConnectionListener {
    private final SHealthDataManager owner;

    PermissionConnectionListener(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        Log.d("SHEALTH_DATA_RETRIEVER", "Health data service is connected.");
        HealthPermissionManager pmsManager = new HealthPermissionManager(owner.store);
        try {
            // Check whether the permissions that this application needs are acquired
            Map<PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(owner.permissionKeys);

            if (resultMap.containsValue(Boolean.FALSE)) {
                // Request the permissions if they are not all acquired
                Log.d("SHEALTH_DATA_RETRIEVER", "All permissions not acquired, so showing SHealth screen for asking them");
                // The request needs owner.activity to show the screen. The user's answer arrives
                // later in the result listener, so the callback is not called on this branch.
                pmsManager.requestPermissions(owner.permissionKeys, owner.activity)
                        .setResultListener(owner.resultListener);
            } else {
                Log.d("SHEALTH_DATA_RETRIEVER", "All permissions are already acquired");
                if (owner.callback != null) {
                    owner.callback.onSuccess();
                }
            }
        } catch (Exception e) {
            // The failure is logged and, like a skipped permission request, reaches the optional
            // callback.
            Log.e("SHEALTH_DATA_RETRIEVER", e.getClass().getName() + " - " + e.getMessage());
            Log.e("SHEALTH_DATA_RETRIEVER", "Permission setting fails.");
            if (owner.callback != null) {
                owner.callback.onFailure();
            }
        }
    }

    @Override
    public void onConnectionFailed(HealthConnectionErrorResult error) {
        Log.d("SHEALTH_DATA_RETRIEVER", "Health data service is not available.");
        // The error result is passed on so the owner can build the dialog from it, and the
        // callback is not notified here.
        owner.showConnectionFailureDialog(error);
    }

    @Override
    public void onDisconnected() {
        Log.d("SHEALTH_DATA_RETRIEVER", "Health data service is disconnected.");
    }
}
