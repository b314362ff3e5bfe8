/*
 * Handles the skip or done button. When the person has no active adaptors but a supported app is
 * on the phone, it either offers the SHealth connect dialog or reloads the apps; otherwise it
 * leaves the screen.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.view.View;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

class ConnectButtonClickListener implements View.OnClickListener {

    final TrackingAppsActivity activity;

    ConnectButtonClickListener(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.person.getActiveAdaptorCount() == 0 && activity.person.isSupportedAppExistsOnPhone()) {
            SupportedTrackingApp shealth = EarthmilesApi.getSupportedTrackingApp(activity.getRealm(), "SHealth");
            // The dialog appears only if SHealth is not yet user-connected and the health store
            // has reported a connection.
            if (!shealth.isUserConnected() && activity.healthConnected) {
                activity.showSHealthConnectDialog();
            } else {
                activity.reloadTrackingApps();
            }
        } else {
            activity.exitOrGoBack();
        }
    }
}
