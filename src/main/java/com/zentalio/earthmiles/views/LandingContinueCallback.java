/*
 * Runs when Google sign-in data is ready. It signs in with the form's token and email, then signs
 * out of the Google API client and hides the progress indicator.
 */
package com.zentalio.earthmiles.views;

import app.signup.SignUpFragment;

import com.google.android.gms.auth.api.Auth;

class LandingContinueCallback implements ActivityLanding.GoogleSignInFinish {
    final ActivityLanding landing;
    LandingContinueCallback(ActivityLanding landing) { this.landing = landing; }

    @Override
    public void onFinished() {
        SignUpFragment frag = landing.formFragment;
        landing.signInWithGoogle(frag.socialToken, frag.email);
        Auth.GoogleSignInApi.signOut(landing.googleApiClient);
        landing.hideProgressIndicator();
    }
}
