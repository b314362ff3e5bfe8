/*
 * Opens the main activity's location picker when the bound view is clicked, and hands it a
 * response callback that ignores the picker's result.
 */
package com.zentalio.earthmiles.views;

import android.view.View;

class ActivityMainClickListener implements View.OnClickListener {
    final ActivityMain activity;

    ActivityMainClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLocationPicker(new NoOpResponseCallback(this));
    }
}
