package com.zentalio.earthmiles.profile.activities;

import android.view.View;

/**
 * Only reattaches the listener from createClickListener to referralPreTextView; nothing here reads
 * or changes gender.
 */
class GenderClickListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;

    GenderClickListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.referralPreTextView.setOnClickListener(activity.createClickListener());
    }
}
