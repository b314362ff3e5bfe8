package com.zentalio.earthmiles.views;

import com.facebook.FacebookException;

/**
 * Facebook login outcome on the landing.
 */
class FacebookLoginCallback implements com.facebook.p<com.facebook.login.H> {
    final ActivityLanding landing;
    FacebookLoginCallback(ActivityLanding landing) { this.landing = landing; }

    @Override
    public void onCancel() {
        // Cancel only hides loading; no message is shown.
        landing.hideLoading();
    }

    @Override
    public void a(com.facebook.login.H loginResult) {
        landing.hideLoading();
        // Loading is hidden before the login result is passed on.
        landing.onFacebookLoginSuccess(loginResult.a(), new LandingFacebookCallback(this));
    }

    @Override
    public void a(FacebookException error) {
        // Errors are dropped after hiding loading.
        landing.hideLoading();
    }
}
