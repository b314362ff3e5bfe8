/*
 * Runs when the user confirms a disconnect. It shows the activity's progress indicator and
 * resolves the app name to a SupportedTrackingApp in the activity's Realm. It then sends a
 * DISCONNECT request whose outcome goes to the activity's trackingAppCallback.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.trackers.enums.TrackingAppState;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

import java.util.HashMap;

class DisconnectDialogCallback extends MaterialDialog.ButtonCallback
{
    final TrackingAppsActivity activity;
    final String appName;

    DisconnectDialogCallback(TrackingAppsActivity activity, String appName)
    {
        this.activity = activity;
        this.appName = appName;
    }

    // Confirmed: disconnect the app
    @Override
    public void onPositive(MaterialDialog dialog)
    {
        // Shown before the request starts, so the indicator covers the whole network call.
        activity.showProgressIndicator();

        SupportedTrackingApp trackingApp = EarthmilesApi.getSupportedTrackingApp(activity.getRealm(), appName);
        // The empty map sends no extra parameters with the disconnect.
        EarthmilesApi.connectTrackingApp(activity.getRealm(), trackingApp, TrackingAppState.DISCONNECT, new HashMap(), activity.trackingAppCallback);
    }
}
