/*
 * Handles the Facebook or Google login reply. On success it saves the returned token and hands the
 * listener to savePerson, so any success result comes from that profile fetch; an HTTP error or
 * transport failure reports FAILURE. Unlike LoginCallback it holds a realm instead of an activity
 * and shows no alert for a rejected login.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.AuthResponse;
import com.zentalio.earthmiles.profile.enums.SocialAuth;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SocialLoginCallback implements Callback<AuthResponse> {

    final Realm realm;
    final NetworkResponse response;
    final SocialAuth auth;

    SocialLoginCallback(Realm realm, NetworkResponse response, SocialAuth auth) {
        this.realm = realm;
        this.response = response;
        this.auth = auth;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> apiResponse) {
        if (apiResponse.isSuccessful()) {
            AuthResponse authResponse = apiResponse.body();
            // Saved through the application context, since this callback holds no activity.
            EarthmilesApi.saveAuthToken(App.getInstance(), authResponse.getToken());
            EarthmilesApi.savePerson(realm, response);
            // Analytics are tracked only for Facebook; Google sign-ins log no success or failure
            // event here.
            if (auth == SocialAuth.FACEBOOK) {
                EMAnalyticsManager.trackEvent(EMAnalyticsManager.signInFacebookSuccessful, null);
            }
        } else {
            if (response != null) {
                response.onResult(NetworkResponse.Type.FAILURE, null);
            }

            if (auth == SocialAuth.FACEBOOK) {
                EMAnalyticsManager.trackEvent(EMAnalyticsManager.signInFacebookFailed, null);
            }
        }
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        NetworkErrorToast.showNetworkError(App.getInstance());
        if (response != null) {
            response.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
