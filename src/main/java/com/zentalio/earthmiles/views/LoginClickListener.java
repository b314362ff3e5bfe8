/*
 * Click listener for the sign-in button. It reads the trimmed email and the password from
 * LoginFragment and records the click. When either is empty it shows a message dialog; otherwise
 * it shows the progress indicator and sends the credentials, and LoginCredentialsResponse handles
 * the result.
 */
package com.zentalio.earthmiles.views;

import android.view.View;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * Signs in with the email and password typed in the sign-in form.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String email = fragment.emailField.getText().toString().trim();
        String password = fragment.passwordField.getText().toString();
        // The cast requires the fragment to sit in ActivityLanding, whose dialog, progress
        // indicator and response class are all used below.
        ActivityLanding landing = (ActivityLanding) fragment.getActivity();
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedLogIn, null);

        // An email of only spaces is empty after trimming. The password is not trimmed, so a
        // password of spaces is sent.
        if (email.isEmpty() || password.isEmpty()) {
            ActivityLanding.showMessageDialog(landing, "Hmm...", "You must provide your email and password");
        } else {
            landing.showProgressIndicator();
            EarthmilesApi.loginWithCredentials(landing, email, password, new LoginCredentialsResponse(landing));
        }
    }
}
