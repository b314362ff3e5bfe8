/*
 * Dialog button callback that takes no action on either button; TrackingAppsActivity gives it to
 * the connected-message dialog.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class NoOpDialogCallback implements AestheticAlertDialog.ButtonCallback
{
    final TrackingAppsActivity activity;

    NoOpDialogCallback(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onPositive() {
        //NOOP
    }

    @Override
    public void onNegative() {
        //NOOP
    }
}
