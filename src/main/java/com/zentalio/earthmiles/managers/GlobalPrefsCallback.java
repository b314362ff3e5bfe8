/*
 * Handles the global-prefs reply. A successful reply replaces the stored GlobalPrefs inside a
 * transaction, then goes to the listener and an analytics event; an HTTP error reports FAILURE and
 * logs a failure event.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class GlobalPrefsCallback implements Callback<GlobalPrefs> {

    final Realm realm;
    final NetworkResponse response;

    GlobalPrefsCallback(Realm realm, NetworkResponse response) {
        this.realm = realm;
        this.response = response;
    }

    @Override
    public void onResponse(Call<GlobalPrefs> call, Response<GlobalPrefs> apiResponse) {
        // A 401 logs the user out and then falls through: the reply is not successful, so the else
        // branch still reports FAILURE.
        if (apiResponse.code() == 401) {
            EarthmilesApi.logout();
        }

        if (apiResponse.isSuccessful()) {
            // If the realm was closed while the request was in flight, nothing is saved, no event
            // is logged and the listener gets no result.
            if (realm == null || realm.isClosed()) {
                return;
            }
            realm.executeTransaction(new GlobalPrefsSaveTransaction(this, apiResponse));
            if (response != null) {
                // Passes the reply object itself, not the managed copy saved in the realm.
                response.onResult(NetworkResponse.Type.SUCCESS, apiResponse.body());
            }
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.fetchedGlobalPreferences, null);
        } else {
            if (response != null) {
                response.onResult(NetworkResponse.Type.FAILURE, null);
            }
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.failedGlobalPreferences, null);
        }
    }

    @Override
    public void onFailure(Call<GlobalPrefs> call, Throwable t) {
        if (response != null) {
            response.onResult(NetworkResponse.Type.FAILURE, null);
        }

        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
