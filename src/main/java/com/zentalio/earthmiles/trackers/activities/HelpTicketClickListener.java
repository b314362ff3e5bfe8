/*
 * Opens the activity's help ticket dialog when the help button is tapped; the view argument is
 * ignored.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

class HelpTicketClickListener implements View.OnClickListener {

    final TrackingAppsActivity activity;

    HelpTicketClickListener(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.showHelpTicketDialog();
    }
}
