/*
 * Buttons of the getting-started dialog shown when a social login found no account. The positive
 * button sets the form's sign-up type from the provider of the failed login, then opens the
 * about-you step. The negative button only logs out of Facebook.
 */
package com.zentalio.earthmiles.views;

import com.facebook.login.LoginManager;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.profile.enums.SocialAuth;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

import app.signup.SignUpFragment;

class FacebookSignupDialogListener implements AestheticAlertDialog.ButtonCallback {
    final EmailNotFoundCallback parent;
    FacebookSignupDialogListener(EmailNotFoundCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNegative() {
        if (parent.parent.socialAuth == SocialAuth.FACEBOOK) {
            LoginManager.getInstance().logOut();
        }
    }

    @Override
    public void onPositive() {
        // Any provider other than GOOGLE or FACEBOOK leaves the sign-up type unchanged but still
        // opens the next step.
        switch (parent.parent.socialAuth) {
            case GOOGLE:
                parent.parent.landing.formFragment.setSignupType(SignUpFragment.TYPE_GOOGLE);
                break;
            case FACEBOOK:
                EMAnalyticsManager.trackEvent(EMAnalyticsManager.signUpFacebook, null);
                parent.parent.landing.formFragment.setSignupType(SignUpFragment.TYPE_FACEBOOK);
                break;
        }
        parent.parent.landing.formFragment.openAboutUserSignUp();
    }
}
