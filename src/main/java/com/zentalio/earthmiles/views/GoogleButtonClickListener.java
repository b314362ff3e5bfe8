/*
 * Starts the landing screen's sign-in flow whenever the attached view is clicked.
 */
package com.zentalio.earthmiles.views;

import android.view.View;

class GoogleButtonClickListener implements View.OnClickListener {
    final ActivityLanding landing;

    GoogleButtonClickListener(ActivityLanding context) {
        landing = context;
    }

    @Override
    public void onClick(View v) {
        landing.startGoogleSignIn();
    }
}
