/*
 * Retrofit callback that saves a fetched Person to Realm through PersonCopyTransaction and then
 * reports SUCCESS with no data. Its FAILURE data tells the two failure kinds apart: false for an
 * unsuccessful HTTP status and true for a transport failure. A transport failure also shows the
 * network error toast. No status causes a logout.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.profile.models.Person;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PersonSaveCallback implements Callback<Person> {

    final Realm realm;
    final NetworkResponse listener;

    PersonSaveCallback(Realm realm, NetworkResponse listener) {
        this.realm = realm;
        this.listener = listener;
    }

    @Override public void onResponse(Call<Person> call, Response<Person> response) {
        if(response.isSuccessful()) {
            // A null or closed realm skips the save and leaves the listener uncalled.
            if(realm != null && !realm.isClosed()) {
                realm.executeTransaction(new PersonCopyTransaction(this, response));
                if(listener != null) {
                    listener.onResult(NetworkResponse.Type.SUCCESS, null);
                }
            }
        }
        else {
            if(listener != null) {
                // The false data marks a server reply that was not successful. onFailure sends
                // true instead.
                listener.onResult(NetworkResponse.Type.FAILURE, false);
            }
        }
    }

    @Override public void onFailure(Call<Person> call, Throwable throwable) {
        NetworkErrorToast.showNetworkError(App.getInstance());
        if(listener != null) {
            listener.onResult(NetworkResponse.Type.FAILURE, true);
        }
    }
}
