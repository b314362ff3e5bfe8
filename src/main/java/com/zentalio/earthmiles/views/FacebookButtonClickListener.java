package com.zentalio.earthmiles.views;

import android.view.View;

/**
 * The landing's Facebook login button: starts the Facebook login.
 */
class FacebookButtonClickListener implements View.OnClickListener {
    final ActivityLanding landing;

    FacebookButtonClickListener(ActivityLanding landing) {
        this.landing = landing;
    }

    @Override
    public void onClick(View v) {
        landing.startFacebookLogin();
    }
}
