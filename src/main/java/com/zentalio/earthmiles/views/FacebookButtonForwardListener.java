/*
 * Forwards a click from another view to the landing screen's own login button, so both start the
 * same login.
 */
package com.zentalio.earthmiles.views;

import android.view.View;

class FacebookButtonForwardListener implements View.OnClickListener {
    final ActivityLanding landing;

    FacebookButtonForwardListener(ActivityLanding landing) {
        this.landing = landing;
    }

    @Override
    public void onClick(View v) {
        landing.facebookLoginButton.performClick();
    }
}
