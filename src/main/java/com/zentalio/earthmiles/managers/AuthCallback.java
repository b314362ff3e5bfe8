/*
 * Handles the reply to an authentication request. A successful reply stores the returned token
 * through EarthmilesApi, sets the customer user id from the returned id, and hands the caller's
 * NetworkResponse to savePerson. An unsuccessful reply or a transport failure reports FAILURE with
 * null data, and only the transport failure also shows a network error toast.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.AuthResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * When response.isSuccessful() holds, the token is saved and the person is fetched.
 */
final class AuthCallback implements Callback<AuthResponse> {
    /**
     * Used as the context for saving the token and for the error toast, and as the source of the
     * realm passed to savePerson.
     */
    final BaseActivity activity;
    /**
     * May be null; each direct report to it is guarded by a null check.
     */
    final NetworkResponse callback;

    AuthCallback(BaseActivity activity, NetworkResponse callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        if (response.isSuccessful()) {
            EarthmilesApi.saveAuthToken(activity, response.body().getToken());

            // Runs after the token is saved and reads response.body() again, so a successful reply
            // is expected to carry a body, as the line above also expects.
            com.appsflyer.AppsFlyerLib.setCustomerUserId(String.valueOf(response.body().getId()));

            // callback is handed to savePerson, so on this path the caller's result comes from
            // that request.
            EarthmilesApi.savePerson(activity.getRealm(), callback);
        } else {
            if (callback != null) {
                callback.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable throwable) {
        // The toast appears only on a transport failure, not on an unsuccessful HTTP status.
        NetworkErrorToast.showNetworkError(activity);

        if (callback != null) {
            callback.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
