/*
 * Opens the referral code dialog on the signup screen, and SignUpReferralInputCallback handles its
 * buttons. Here the code is only looked up and kept for the registration request.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class SignUpReferralClickListener implements View.OnClickListener {

    final ActivityAboutUserSignUp activity;

    SignUpReferralClickListener(ActivityAboutUserSignUp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
        dialog.setTitle("Referral code:");
        dialog.setMessageVisible(false);
        dialog.setInputVisible(true);
        dialog.setPositiveText("DONE");
        dialog.setButtonCallback(new SignUpReferralInputCallback(this, dialog));
        dialog.show();
    }
}
