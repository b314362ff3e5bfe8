/*
 * Handles the email check made after a social login fails. On failure it logs out of Facebook and
 * reports that the email is taken. On success it switches in the sign-up form, which
 * LandingRetryCallback refills. It also shows a dialog naming the email, whose buttons
 * FacebookSignupDialogListener handles, reading socialAuth and landing through parent.
 */
package com.zentalio.earthmiles.views;

import android.text.Html;

import com.facebook.login.LoginManager;

import app.signup.SignUpFragment;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class EmailNotFoundCallback implements SignUpFragment.SignUpListener {
    final LoginResponseHandler parent;
    EmailNotFoundCallback(LoginResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure() {
        // The Facebook logout runs whatever provider the failed login used.
        LoginManager.getInstance().logOut();
        ActivityLanding.showMessageDialog(parent.landing, "Hmm...",
                "This email is taken by another account.");
    }

    @Override
    public void onSuccess() {
        // LandingRetryCallback refills the name and email fields once the switch finishes.
        parent.landing.switchFragment(parent.landing.formFragment, true, new LandingRetryCallback(this));
        AestheticAlertDialog dialog = new AestheticAlertDialog(parent.landing);
        dialog.setTitle("Getting started!");
        dialog.setMessageSpanned(Html.fromHtml("An account with the email<br /><br /><b>"
                + parent.landing.formFragment.email + "</b><br /><br />doesn't exist, so let's get you started with a new account!"));
        dialog.setNegativeButtonVisible(true);
        dialog.setPositiveText("Let's do it!");
        // The sign-up path runs on the "Let's do it!" button; Cancel only acts for Facebook.
        dialog.setButtonCallback(new FacebookSignupDialogListener(this));
        dialog.show();
    }
}
