/*
 * When the user confirms the SHealth guidance dialog, starts an SHealth connection through a new
 * data manager and hands the result to an SHealthPermissionCallback linked back here.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.shealth.SHealthDataManager;

class SHealthGuidanceCallback extends MaterialDialog.ButtonCallback {
    final TrackingAppsActivity activity;

    SHealthGuidanceCallback(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        new SHealthDataManager().connect(activity, new SHealthPermissionCallback(this));
    }
}
