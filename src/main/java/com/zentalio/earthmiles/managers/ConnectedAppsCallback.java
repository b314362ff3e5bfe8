/*
 * Stores the list of supported tracking apps from the server through ConnectedAppsTransaction and
 * reports the outcome to an optional NetworkResponse. SUCCESS carries no data. An unsuccessful
 * status reports FAILURE without a toast, while a transport failure also shows a network error
 * toast.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.ConnectedAppsListResponse;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ConnectedAppsCallback implements Callback<ConnectedAppsListResponse<SupportedTrackingApp>> {
    final Realm realm;
    final NetworkResponse callback;

    ConnectedAppsCallback(Realm realm, NetworkResponse callback) {
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ConnectedAppsListResponse<SupportedTrackingApp>> call, Response<ConnectedAppsListResponse<SupportedTrackingApp>> response) {
        if (response.isSuccessful()) {
            // With a null or closed realm the list is dropped and callback is not called.
            if (realm != null && !realm.isClosed()) {
                realm.executeTransaction(new ConnectedAppsTransaction(this, response));

                if (callback != null) {
                    // Reported only after executeTransaction returns, so the new list is stored by
                    // the time the caller hears SUCCESS.
                    callback.onResult(NetworkResponse.Type.SUCCESS, null);
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void onFailure(Call<ConnectedAppsListResponse<SupportedTrackingApp>> call, Throwable throwable) {
        NetworkErrorToast.showNetworkError(App.getInstance());

        if (callback != null) {
            callback.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
