/*
 * Forwards a tracking-app pick from the adapter to the activity held by the response, first
 * cleaning up the tour guide if one exists.
 */
package com.zentalio.earthmiles.trackers.activities;

import app.trackers.adapter.TrackingAppAdapter;

import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

class AppSelectedListener implements TrackingAppAdapter.OnTrackingAppSelectedListener {

    final TrackingAppsResponse response;

    AppSelectedListener(TrackingAppsResponse _response)
    {
        response = _response;
    }

    @Override
    public void onTrackingAppSelected(SupportedTrackingApp supportedTrackingApp) {
        // Skipped when no tour guide was created.
        if(response.activity.tourGuide != null)
            response.activity.tourGuide.cleanUp();

        response.activity.onAppSelected(supportedTrackingApp);
    }
}
