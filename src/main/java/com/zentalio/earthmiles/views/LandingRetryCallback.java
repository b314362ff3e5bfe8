/*
 * Once the sign-up form has been switched in, refills its name and email fields from values
 * already stored on the form.
 */
package com.zentalio.earthmiles.views;

import app.signup.SignUpFragment;

class LandingRetryCallback implements ActivityLanding.FormFinish {
    final EmailNotFoundCallback parent;
    LandingRetryCallback(EmailNotFoundCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished() {
        SignUpFragment frag = parent.parent.landing.formFragment;
        frag.fillFields(frag.fullName, frag.email);
    }
}
