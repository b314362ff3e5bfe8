/*
 * Handles the email and password login reply. On success it saves the returned token and hands the
 * listener to savePerson, so any success result comes from that profile fetch rather than from
 * here. A rejected login shows a non-cancelable alert and reports FAILURE; a transport error shows
 * a network toast and reports FAILURE.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.AuthResponse;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoginCallback implements Callback<AuthResponse> {

    final BaseActivity context;
    final NetworkResponse response;

    LoginCallback(BaseActivity context, NetworkResponse response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> apiResponse) {
        if (apiResponse.isSuccessful()) {
            // The body is used without a null check, so a successful reply must carry one.
            AuthResponse authResponse = apiResponse.body();

            EarthmilesApi.saveAuthToken(context, authResponse.getToken());
            EarthmilesApi.savePerson(context.getRealm(), response);
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.signInEmailSuccessful, null);
        } else {
            // Every non-2xx code, a server error included, lands here and shows the same
            // wrong-credentials message; unlike the reward callbacks, a 401 does not trigger
            // logout.
            AestheticAlertDialog alert = new AestheticAlertDialog(context);
            alert.setTitle("Uhh...");
            alert.setMessage("Your email and/or password is incorrect");
            alert.setPositiveText("Okay");
            alert.setNegativeButtonVisible(false);
            // The alert cannot be cancelled, so it closes only through its button and
            // LoginDialogCallback.
            alert.setCancelable(false);
            alert.setButtonCallback(new LoginDialogCallback(this));
            alert.show();
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.signInEmailFailed, null);
            if (response != null) {
                response.onResult(NetworkResponse.Type.FAILURE, null);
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
