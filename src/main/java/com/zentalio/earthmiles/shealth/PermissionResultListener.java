/*
 * Receives the user's answer from the S Health permission screen. When every requested permission
 * is granted, it reports success to the owner's optional callback; otherwise it asks the owner to
 * show permission guidance.
 */
package com.zentalio.earthmiles.shealth;

import android.util.Log;

import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.util.Map;

class PermissionResultListener implements HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> {
    private final SHealthDataManager owner;

    PermissionResultListener(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(HealthPermissionManager.PermissionResult result) {
        Log.d("SHEALTH_DATA_RETRIEVER", "Permission callback is received.");
        Map<PermissionKey, Boolean> resultMap = result.getResultMap();

        // A single refused permission among several is enough to take the guidance branch.
        if (resultMap.containsValue(Boolean.FALSE)) {
            Log.d("SHEALTH_DATA_RETRIEVER", "Didn't get all permissions");
            // No callback is invoked on this branch.
            owner.showPermissionGuidance();
        } else {
            Log.d("SHEALTH_DATA_RETRIEVER", "Got all permissions");
            if (owner.callback != null) {
                owner.callback.onSuccess();
            }
        }
    }
}
