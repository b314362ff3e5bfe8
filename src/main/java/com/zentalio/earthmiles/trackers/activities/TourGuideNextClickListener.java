/*
 * Cleans up the activity's tour guide on tap, reaching the activity through the setup response's
 * parent.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.view.View;

class TourGuideNextClickListener implements View.OnClickListener {

    final TourGuideSetupResponse setupResponse;

    TourGuideNextClickListener(TourGuideSetupResponse _response)
    {
        setupResponse = _response;
    }

    @Override
    public void onClick(View view) {
        setupResponse.parent.activity.tourGuide.cleanUp();
    }
}
