/*
 * Receives the Facebook login result. Every outcome hides the progress indicator. Only success
 * goes further, passing the access token to ActivityLanding.onFacebookLoginSuccess with
 * LandingFacebookCallback to finish the sign-in.
 */
package com.zentalio.earthmiles.views;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final ActivityLanding landing;
    FacebookLoginCallback(ActivityLanding landing) { this.landing = landing; }

    @Override
    public void onCancel() {
        landing.hideProgressIndicator();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        landing.hideProgressIndicator();
        landing.onFacebookLoginSuccess(loginResult.getAccessToken(), new LandingFacebookCallback(this));
    }

    @Override
    public void onError(FacebookException error) {
        landing.hideProgressIndicator();
    }
}
