/*
 * Scrolls the edit screen to the location section whenever that field gains focus; losing focus
 * does nothing.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

class LocationFocusListener implements View.OnFocusChangeListener {

    final ActivityAboutUserEdit activity;

    LocationFocusListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            activity.scrollToView(activity.locationLayout);
        }
    }
}
