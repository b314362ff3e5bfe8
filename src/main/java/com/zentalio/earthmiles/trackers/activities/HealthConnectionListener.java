/*
 * Receives health data store connection events and mirrors them into the activity's
 * healthConnected flag, which ConnectButtonClickListener reads to decide on the SHealth dialog.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.util.Log;

import com.zentalio.earthmiles.application.App;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;

class HealthConnectionListener implements HealthDataStore.ConnectionListener {

    final TrackingAppsActivity activity;

    HealthConnectionListener(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onConnected() {
        // Set true only here; failure and disconnect both set it back to false.
        activity.healthConnected = true;
    }

    @Override
    public void onConnectionFailed(HealthConnectionErrorResult error) {
        Log.d("SHealthX", "Health data service is not available.");
        activity.healthConnected = false;
        // Only resolvable failures are reported, with the activity's readable reason added to the
        // request text; other failures just clear the flag.
        if (error.hasResolution()) {
            // SHealth is present but there was problem connecting
            String message = activity.healthErrorMessage(error);
            App.getInstance().postRequest("SHealth is present, unable to connect, can be resolved, reason = " + message);
        }
    }

    @Override
    public void onDisconnected() {
        Log.d("SHealthX", "Health data service is disconnected.");
        activity.healthConnected = false;
    }
}
