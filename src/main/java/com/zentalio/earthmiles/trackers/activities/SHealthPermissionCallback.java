package com.zentalio.earthmiles.trackers.activities;

import android.util.Log;

import com.zentalio.earthmiles.managers.ApiManager;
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
    public void onPermissionsDenied() {
        Log.d("SHEALTH","USER DID NOT ACCEPT ALL PERMISSIONS");
    }

    @Override
    public void onPermissionsGranted() {
        if(guidanceCallback.activity.getRealm() != null && !guidanceCallback.activity.getRealm().isClosed()) {
            SupportedTrackingApp trackingApp = ApiManager.getTrackingApp(guidanceCallback.activity.getRealm(), "SHealth");
            ApiManager.connectTrackingApp(guidanceCallback.activity.getRealm(), trackingApp, TrackingAppState.CONNECT, new HashMap<String, String>(), guidanceCallback.activity.trackingAppCallback);
        }
    }
}
