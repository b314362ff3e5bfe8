/*
 * Click handler that forwards a back-button tap to the help centre's onBackClicked(), whichever
 * view was clicked.
 */
package com.zentalio.earthmiles.views;

import android.view.View;

class HelpCentreBackClickListener implements View.OnClickListener {
    final ActivityHelpCentre activity;

    HelpCentreBackClickListener(ActivityHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
