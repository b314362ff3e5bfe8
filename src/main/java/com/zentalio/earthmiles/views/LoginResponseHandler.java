/*
 * Result of a social login request. Success opens ActivityMain as a new task, flagged as just
 * logged in, and closes the landing screen. Any other result runs an email check on the form's
 * email, handled by EmailNotFoundCallback, which reads socialAuth and landing from here.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;

import app.signup.SignUpFragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.profile.enums.SocialAuth;

class LoginResponseHandler implements NetworkResponse {
    final ActivityLanding landing;
    final SocialAuth socialAuth;

    LoginResponseHandler(ActivityLanding landing, SocialAuth socialAuth) {
        this.landing = landing;
        this.socialAuth = socialAuth;
    }

    @Override
    public void onResult(Type type, Object error) {
        if (type == Type.SUCCESS) {
            Intent intent = new Intent(landing.getApplicationContext(), ActivityMain.class);
            // NEW_TASK together with CLEAR_TASK removes the landing screens from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("userJustLoggedIn", true);
            landing.startActivity(intent);
            landing.finish();
        } else {
            // Login failed: check whether the email is already registered
            SignUpFragment form = landing.formFragment;
            form.submitEmailCheck(form.email, new EmailNotFoundCallback(this));
        }
    }
}
