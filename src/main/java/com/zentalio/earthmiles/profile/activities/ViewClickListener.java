/*
 * Click handler that scrolls the edit screen to the view it was built with, so one class can serve
 * any section.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;
    final View view;

    ViewClickListener(ActivityAboutUserEdit activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToView(view);
    }
}
