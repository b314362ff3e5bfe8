/*
 * Retrofit callback for a page of a user's friends. A successful body is saved by
 * FriendsSaveTransaction, which attaches the results to the Person with this userId. The listener
 * then gets SUCCESS with the next-page value. An unsuccessful status or a transport failure
 * reports FAILURE, and a 403 status also logs out first.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.profile.models.Person;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class FriendsListCallback implements Callback<GenericListResponse<Person>> {

    final Realm realm;
    final long userId;
    final boolean clearExisting;
    final NetworkResponse listener;

    FriendsListCallback(Realm realm, long userId, boolean clearExisting, NetworkResponse listener) {
        this.realm = realm;
        this.userId = userId;
        this.clearExisting = clearExisting;
        this.listener = listener;
    }

    @Override public void onResponse(Call<GenericListResponse<Person>> call, Response<GenericListResponse<Person>> response) {
        // Only 403 triggers logout here. The check does not return, so the FAILURE report below
        // still follows.
        if(response.code() == 403) {
            EarthmilesApi.logout();
        }
        if(response.isSuccessful()) {
            // A null or closed realm skips both the save and the listener call, so the caller gets
            // no result.
            if(realm != null && !realm.isClosed()) {
                realm.executeTransaction(new FriendsSaveTransaction(this, response));
                if(listener != null) {
                    listener.onResult(NetworkResponse.Type.SUCCESS, response.body().getNext());
                }
            }
        }
        else {
            if(listener != null) {
                listener.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override public void onFailure(Call<GenericListResponse<Person>> call, Throwable throwable) {
        // Only transport failures show the network toast. An unsuccessful status reports FAILURE
        // without one.
        NetworkErrorToast.showNetworkError(App.getInstance());
        if(listener != null) {
            listener.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
