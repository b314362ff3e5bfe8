/*
 * Reacts to the S Health data store connection on the data-reading path. Once connected, it checks
 * the owner's permission keys. If all are granted, control passes to owner.onPermissionsAcquired;
 * otherwise it sets a status on the shared healthData and posts an SHealthStatusEvent on the
 * default EventBus without requesting permissions. A failed connection and a disconnect both set
 * an error status, send an analytics event with the status, stacktrace and steps data, and post
 * the same event.
 */
package com.zentalio.earthmiles.shealth;

import android.util.Log;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.shealth.events.SHealthStatusEvent;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;

import java.util.Map;

class HealthConnectionListener implements HealthDataStore.ConnectionListener {
    /**
     * Package-visible; holds the store, the permission keys and the shared healthData object that
     * every callback here writes into.
     */
    final SHealthDataManager owner;

    HealthConnectionListener(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        Log.d("SHEALTH_DATA_RETRIEVER", "Health data service is connected.");
        HealthPermissionManager pmsManager = new HealthPermissionManager(owner.store);
        try {
            // Check whether the permissions that this application needs are acquired
            Map<PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(owner.permissionKeys);

            // One missing permission is enough, since any FALSE entry in the map takes this
            // branch.
            if (resultMap.containsValue(Boolean.FALSE)) {
                Log.d("SHEALTH_DATA_RETRIEVER", "All permissions not acquired, so showing SHealth screen for asking them");
                // No permission request is made here, and subscribers to the posted event receive
                // the status.
                owner.healthData.setStatus("All Permissions not acquired for SHealth");
                de.greenrobot.event.EventBus.getDefault()
                        .post(new SHealthStatusEvent(owner.healthData));
            } else {
                Log.d("SHEALTH_DATA_RETRIEVER", "All permissions are already acquired");
                owner.onPermissionsAcquired();
            }
        } catch (Exception e) {
            Log.e("SHEALTH_DATA_RETRIEVER", e.getClass().getName() + " - " + e.getMessage());
            Log.e("SHEALTH_DATA_RETRIEVER", "Permission setting fails.");
            // Any exception from the permission check ends here and is reported through the same
            // kind of event as a missing permission, with a different status.
            owner.healthData.setStatus("Exception while connecting to SHealth Store");
            de.greenrobot.event.EventBus.getDefault()
                    .post(new SHealthStatusEvent(owner.healthData));
        }
    }

    @Override
    public void onConnectionFailed(HealthConnectionErrorResult error) {
        Log.d("SHEALTH_DATA_RETRIEVER", "Health data service is not available.");
        owner.healthData.setStatus("Error while connecting to SHealth Store");

        SHealthStatusEvent shealthStatusEvent = new SHealthStatusEvent(owner.healthData);

        // Each field becomes an empty string when null, so every analytics property is added here,
        // whereas onDisconnected leaves null fields out.
        String status = shealthStatusEvent.getHealthData().getStatus() != null ? shealthStatusEvent.getHealthData().getStatus() : "";
        String stacktrace = shealthStatusEvent.getHealthData().getStacktrace() != null ? shealthStatusEvent.getHealthData().getStacktrace() : "";
        String stepsData = shealthStatusEvent.getHealthData().getStepsDataAsString() != null ? shealthStatusEvent.getHealthData().getStepsDataAsString() : "";

        String eventName = EMAnalyticsManager.sHealthStoreError;
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        builder.addProperty("status", status);
        builder.addProperty("stacktrace", stacktrace);
        builder.addProperty("steps_data", stepsData);
        EMAnalyticsManager.trackEvent(eventName, builder);

        de.greenrobot.event.EventBus.getDefault()
                .post(shealthStatusEvent);
    }

    @Override
    public void onDisconnected() {
        Log.d("SHEALTH_DATA_RETRIEVER", "Health data service is disconnected.");
        // A disconnect reports the same status and analytics event name as a failed connection, so
        // the two cannot be told apart from the status alone.
        owner.healthData.setStatus("Error while connecting to SHealth Store");

        SHealthStatusEvent shealthStatusEvent = new SHealthStatusEvent(owner.healthData);

        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        // Null fields are skipped here rather than sent as empty strings.
        if (shealthStatusEvent.getHealthData().getStatus() != null) {
            builder.addProperty("status", shealthStatusEvent.getHealthData().getStatus());
        }
        if (shealthStatusEvent.getHealthData().getStacktrace() != null) {
            builder.addProperty("stacktrace", shealthStatusEvent.getHealthData().getStacktrace());
        }
        if (shealthStatusEvent.getHealthData().getStepsDataAsString() != null) {
            builder.addProperty("steps_data", shealthStatusEvent.getHealthData().getStepsDataAsString());
        }
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.sHealthStoreError, builder);

        de.greenrobot.event.EventBus.getDefault()
                .post(shealthStatusEvent);
    }
}
