/*
 * Click listener that gives referralPreTextView a new listener from
 * ActivityAboutUserEdit.createClickListener, replacing whatever handler that view had.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

/**
 * Reattaches the listener from createClickListener to referralPreTextView.
 */
class ReferralPromptResetListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;

    ReferralPromptResetListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.referralPreTextView.setOnClickListener(activity.createClickListener());
    }
}
