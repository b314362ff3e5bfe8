/*
 * Reacts to the login status check. Success fades in the logo and waits. If error is a false
 * Boolean, saved preferences are cleared and the welcome screen is shown; a true value does
 * nothing.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class LoginStatusResponse implements NetworkResponse {
    final ActivityLanding landing;
    LoginStatusResponse(ActivityLanding landing) { this.landing = landing; }

    @Override
    public void onResult(Type type, Object error) {
        if (type == Type.SUCCESS) {
            landing.fadeInLogoAndWait();
        } else if (!(Boolean) error) {
            EarthmilesApi.clearPrefs();
            landing.showWelcome();
        }
    }
}
