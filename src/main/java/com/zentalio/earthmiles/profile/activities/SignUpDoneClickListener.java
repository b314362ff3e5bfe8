/*
 * Disables the signup done button so repeated taps cannot send a second registration, then submits
 * the registration.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

class SignUpDoneClickListener implements View.OnClickListener{

    final ActivityAboutUserSignUp activity;

    SignUpDoneClickListener(ActivityAboutUserSignUp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doneButton.setEnabled(false);
        activity.submitRegistration();
    }
}
