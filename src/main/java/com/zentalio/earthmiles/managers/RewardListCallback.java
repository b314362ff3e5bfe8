/*
 * Handles one page of the reward list. A successful page is written through RewardListTransaction,
 * which can first empty the Reward table, and the listener then learns whether the page held any
 * rewards. A 401 logs the user out before the failure is reported; a transport error shows a
 * network toast.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RewardListCallback implements Callback<GenericListResponse<Reward>> {

    final Realm realm;
    /**
     * Read by RewardListTransaction to decide whether to delete all stored rewards first.
     */
    final boolean clearExisting;
    final NetworkResponse response;

    RewardListCallback(Realm realm, boolean clearExisting, NetworkResponse response) {
        this.realm = realm;
        this.clearExisting = clearExisting;
        this.response = response;
    }

    @Override
    public void onResponse(Call<GenericListResponse<Reward>> call, Response<GenericListResponse<Reward>> apiResponse) {
        if (apiResponse.code() == 401) {
            EarthmilesApi.logout();
        }

        if (apiResponse.isSuccessful()) {
            if (realm == null || realm.isClosed()) {
                return;
            }
            realm.executeTransaction(new RewardListTransaction(this, apiResponse));
            if (response != null) {
                // An empty or null result list reports FAILURE even though the transaction has
                // run: with clearExisting true and an empty page, every stored Reward is deleted
                // and the listener still gets FAILURE.
                if (apiResponse.body().getResults() == null || apiResponse.body().getResults().isEmpty()) {
                    response.onResult(NetworkResponse.Type.FAILURE, null);
                } else {
                    // SUCCESS carries the body's getNext() value, not the rewards themselves.
                    response.onResult(NetworkResponse.Type.SUCCESS, apiResponse.body().getNext());
                }
            }
        } else {
            if (response != null) {
                response.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void onFailure(Call<GenericListResponse<Reward>> call, Throwable t) {
        NetworkErrorToast.showNetworkError(App.getInstance());

        if (response != null) {
            response.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
