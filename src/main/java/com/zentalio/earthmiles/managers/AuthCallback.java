package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.AuthResponse;

/**
 * When response.d() holds, the token is saved and the person is fetched.
 */
final class AuthCallback implements h.d_2<AuthResponse> {
    final BaseActivity activity;
    final NetworkResponse callback;

    AuthCallback(BaseActivity activity, NetworkResponse callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(h.b_2<AuthResponse> call, h.u<AuthResponse> response) {
        if (response.d()) {
            EarthmilesApi.saveToken(activity, response.a().getToken());

            com.appsflyer.c_2.c(String.valueOf(response.a().getId()));

            // callback is handed to fetchPerson, so on this path the caller's result comes from
            // that request.
            EarthmilesApi.fetchPerson(activity.getRealm(), callback);
        } else {
            if (callback != null) {
                callback.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void a(h.b_2<AuthResponse> call, Throwable throwable) {
        // The toast uses the activity as its context.
        NetworkErrorToast.showNetworkError(activity);

        if (callback != null) {
            callback.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
