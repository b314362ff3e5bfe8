/*
 * Handles the SHealth permission result. A refusal is only logged; success looks up the SHealth
 * app record and asks the API to connect it with empty parameters, reporting to the activity's
 * trackingAppCallback. The activity is reached through the guidance callback that created this
 * object.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.util.Log;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.shealth.SHealthDataManager;
import com.zentalio.earthmiles.trackers.enums.TrackingAppState;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

import java.util.HashMap;

class SHealthPermissionCallback implements SHealthDataManager.SHealthCallback {

    final SHealthGuidanceCallback guidanceCallback;

    SHealthPermissionCallback(SHealthGuidanceCallback _cb)
    {
        guidanceCallback = _cb;
    }

    @Override
    public void onFailure() {
        Log.d("SHEALTH","USER DID NOT ACCEPT ALL PERMISSIONS");
    }

    @Override
    public void onSuccess() {
        // Skips the connect when the Realm is null or closed, so no query runs on it.
        if(guidanceCallback.activity.getRealm() != null && !guidanceCallback.activity.getRealm().isClosed()) {
            SupportedTrackingApp trackingApp = EarthmilesApi.getSupportedTrackingApp(guidanceCallback.activity.getRealm(), "SHealth");
            EarthmilesApi.connectTrackingApp(guidanceCallback.activity.getRealm(), trackingApp, TrackingAppState.CONNECT, new HashMap<String, String>(), guidanceCallback.activity.trackingAppCallback);
        }
    }
}
