/*
 * Handles the reward locations list from the server. On success it replaces the stored items
 * through RewardLocationsTransaction, then reports SUCCESS to the optional listener. An error
 * status reports FAILURE, and so does a transport failure, after a network error toast.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardLocationPreferenceItem;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RewardLocationsCallback implements Callback<GenericListResponse<RewardLocationPreferenceItem>>
{
    final Realm realm;
    final NetworkResponse networkResponse;
    RewardLocationsCallback(Realm realm, NetworkResponse response)
    {
        this.realm = realm;
        this.networkResponse = response;
    }
    @Override
    public void onResponse(Call<GenericListResponse<RewardLocationPreferenceItem>> call, Response<GenericListResponse<RewardLocationPreferenceItem>> response)
    {
        if (response.isSuccessful())
        {
            // If the realm is null or closed, nothing is stored and the listener is not called at
            // all, with neither SUCCESS nor FAILURE.
            if (realm != null && !realm.isClosed())
            {
                // executeTransaction runs synchronously here, so SUCCESS is reported only after
                // the new items are written.
                realm.executeTransaction(new RewardLocationsTransaction(this, response));
                if (networkResponse != null)
                {
                    networkResponse.onResult(NetworkResponse.Type.SUCCESS, null);
                }
            }
        }
        else if (networkResponse != null)
        {
            networkResponse.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
    @Override
    public void onFailure(Call<GenericListResponse<RewardLocationPreferenceItem>> call, Throwable t)
    {
        NetworkErrorToast.showNetworkError(App.getInstance());
        if (networkResponse != null)
        {
            networkResponse.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
