/*
 * Opens the referral code input dialog on the edit screen; ReferralCodeInputCallback handles its
 * buttons and the lookup and save requests that follow.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class ReferralCodeClickListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;

    ReferralCodeClickListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
        dialog.setTitle("Referral code:");
        // The message line stays hidden until a refused lookup fills it with the server's error.
        dialog.setMessageVisible(false);
        dialog.setInputVisible(true);
        dialog.setPositiveText("DONE");
        dialog.setButtonCallback(new ReferralCodeInputCallback(this, dialog));
        dialog.show();
    }
}
