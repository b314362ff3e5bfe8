/*
 * Handles the reply for one reward. A 401 logs the user out, then still reports FAILURE because
 * the reply is not successful. A successful reply is saved in a transaction and reported as
 * SUCCESS with no data; a transport error shows a network toast and reports FAILURE.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one reward and hands it to RewardCopyTransaction. Success is reported with a null result,
 * so listeners read the reward from the realm.
 */
final class RewardCallback implements Callback<Reward> {

    final Realm realm;
    final NetworkResponse response;

    RewardCallback(Realm realm, NetworkResponse response) {
        this.realm = realm;
        this.response = response;
    }

    @Override
    public void onResponse(Call<Reward> call, Response<Reward> apiResponse) {
        if (apiResponse.code() == 401) {
            EarthmilesApi.logout();
        }

        if (apiResponse.isSuccessful()) {
            // A realm closed while the request was pending ends the call with nothing saved and no
            // result sent to the listener.
            if (realm == null || realm.isClosed()) {
                return;
            }
            // executeTransaction runs synchronously, so the reward is already in the realm when
            // SUCCESS is reported.
            realm.executeTransaction(new RewardCopyTransaction(this, apiResponse));
            if (response != null) {
                response.onResult(NetworkResponse.Type.SUCCESS, null);
            }
        } else {
            if (response != null) {
                response.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void onFailure(Call<Reward> call, Throwable t) {
        NetworkErrorToast.showNetworkError(App.getInstance());

        if (response != null) {
            response.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
