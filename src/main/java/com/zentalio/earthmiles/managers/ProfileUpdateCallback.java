/*
 * Handles the reply to a profile update, which carries no body. On success it logs an analytics
 * event and calls savePerson with the same realm and listener, so the reported result comes from a
 * fresh profile fetch rather than from this reply. An HTTP error or transport failure reports
 * FAILURE, the latter with a network toast.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ProfileUpdateCallback implements Callback<Void> {

    final Realm realm;
    final NetworkResponse response;

    ProfileUpdateCallback(Realm realm, NetworkResponse response) {
        this.realm = realm;
        this.response = response;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> apiResponse) {
        if (apiResponse.isSuccessful()) {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.userSettingsUpdated, null);
            EarthmilesApi.savePerson(realm, response);
        } else {
            // A 401 is treated like any other HTTP error here, and no logout is triggered.
            if (response != null) {
                response.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        NetworkErrorToast.showNetworkError(App.getInstance());
        if (response != null) {
            response.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }

}
