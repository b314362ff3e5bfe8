package com.zentalio.earthmiles.views;

import android.content.Intent;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Result of an email sign-in: the main screen opens once the token and the person are stored.
 * A refused password has already been shown by the login call's own alert.
 */
class LoginCredentialsResponse implements NetworkResponse {
    final ActivityLanding landing;

    LoginCredentialsResponse(ActivityLanding landing) {
        this.landing = landing;
    }

    @Override
    public void onResult(Type type, Object data) {
        landing.hideProgressIndicator();
        if (type == Type.SUCCESS) {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.signInEmailSuccessful, null);
            Intent intent = new Intent(landing.getApplicationContext(), ActivityMain.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("userJustLoggedIn", true);
            landing.startActivity(intent);
            landing.finish();
        } else {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.signInEmailFailed, null);
        }
    }
}
