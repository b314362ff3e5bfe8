/*
 * Scrolls the edit screen to the first-name section whenever that field gains focus; losing focus
 * does nothing.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

class FirstNameFocusListener implements View.OnFocusChangeListener {

    final ActivityAboutUserEdit activity;

    FirstNameFocusListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            activity.scrollToView(activity.firstNameLayout);
        }
    }
}
