package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On server success, refreshes the stored person and then reports SUCCESS to the optional listener.
 */
final class LocationPreferencesUpdateCallback implements Callback<Void>
{
    final Realm           realm;
    final NetworkResponse response;
    LocationPreferencesUpdateCallback(Realm realm, NetworkResponse response)
    {
        this.realm = realm;
        this.response = response;
    }
    @Override
    public void onResponse(Call<Void> call, Response<Void> response)
    {
        if (response.isSuccessful())
        {
            // The person is fetched again only after the server confirms. A null listener is
            // passed, so this nested call reports nothing.
            EarthmilesApi.savePerson(realm, null);
            if (this.response != null)
            {
                this.response.onResult(NetworkResponse.Type.SUCCESS, null);
            }
        }
        else if (this.response != null)
        {
            this.response.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
    @Override
    public void onFailure(Call<Void> call, Throwable t)
    {
        // Only transport failures show a toast. An HTTP error reports FAILURE silently.
        NetworkErrorToast.showNetworkError(App.getInstance());
        if (this.response != null)
        {
            this.response.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
