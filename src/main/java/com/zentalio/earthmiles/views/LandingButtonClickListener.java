package com.zentalio.earthmiles.views;

import android.view.View;

/**
 * Forwards a click to the landing screen's Google sign-in.
 */
class LandingButtonClickListener implements View.OnClickListener {
    final ActivityLanding landing;

    LandingButtonClickListener(ActivityLanding context) {
        landing = context;
    }

    @Override
    public void onClick(View v) {
        landing.startGoogleSignIn();
    }
}
