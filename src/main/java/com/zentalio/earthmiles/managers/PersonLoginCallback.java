/*
 * Retrofit callback for the user's Person after login. A successful body is upserted into Realm by
 * PersonLoginCopyTransaction, and the listener then gets SUCCESS with no data. An unsuccessful
 * status or a transport failure reports FAILURE, and a 401 status also logs out first.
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

final class PersonLoginCallback implements Callback<Person> {

	final Realm realm;
	final NetworkResponse listener;

	PersonLoginCallback(Realm realm, NetworkResponse listener) {
		this.realm = realm;
		this.listener = listener;
	}

	@Override public void onResponse(Call<Person> call, Response<Person> response) {
		// The logout does not end the method, so a 401 still reaches the FAILURE branch below.
		if(response.code() == 401) {
			EarthmilesApi.logout();
		}
		if(response.isSuccessful()) {
			// With a null or closed realm, nothing is saved and the listener is never called.
			if(realm != null && !realm.isClosed()) {
				realm.executeTransaction(new PersonLoginCopyTransaction(this, response));
				if(listener != null) {
					listener.onResult(NetworkResponse.Type.SUCCESS, null);
				}
			}
		}
		else {
			if(listener != null) {
				listener.onResult(NetworkResponse.Type.FAILURE, null);
			}
		}
	}

	@Override public void onFailure(Call<Person> call, Throwable throwable) {
		// Only transport failures show the toast. An unsuccessful status reports FAILURE without
		// one.
		NetworkErrorToast.showNetworkError(App.getInstance());
		if(listener != null) {
			listener.onResult(NetworkResponse.Type.FAILURE, null);
		}
	}
}
