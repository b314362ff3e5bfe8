/*
 * Finishes a Facebook login by signing in with the token and Facebook user id held by the form,
 * reaching ActivityLanding through FacebookLoginCallback.
 */
package com.zentalio.earthmiles.views;

import app.signup.SignUpFragment;

class LandingFacebookCallback implements ActivityLanding.FacebookLoginFinish {
    final FacebookLoginCallback parent;
    LandingFacebookCallback(FacebookLoginCallback parent) { this.parent = parent; }
    @Override
    public void onFinished() {
        SignUpFragment frag = parent.landing.formFragment;
        parent.landing.signInWithFacebook(frag.socialToken, frag.facebookUserId);
    }
}
