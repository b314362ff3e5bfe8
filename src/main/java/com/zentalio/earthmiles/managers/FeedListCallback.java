/*
 * Retrofit callback for a page of the user's ME feed. A successful body is written to Realm by
 * FeedReplaceTransaction, which reads this object's clearExisting and userId. The listener then
 * gets SUCCESS with the next-page value. An unsuccessful status or a transport failure reports
 * FAILURE, and a 401 status also logs out first.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class FeedListCallback implements Callback<GenericListResponse<Feed>> {

    final Realm realm;
    final boolean clearExisting;
    final long userId;
    final NetworkResponse listener;

    FeedListCallback(Realm realm, boolean clearExisting, long userId, NetworkResponse listener) {
        this.realm = realm;
        this.clearExisting = clearExisting;
        this.userId = userId;
        this.listener = listener;
    }

    @Override public void onResponse(Call<GenericListResponse<Feed>> call, Response<GenericListResponse<Feed>> response) {
    	// The 401 check does not return, so after the logout the else branch below still reports
    	// FAILURE.
    	if(response.code() == 401) {
    		EarthmilesApi.logout();
		}
        if(response.isSuccessful()) {
			// With a null or closed realm, nothing is saved and the listener is never called, so
			// the caller gets no result.
			if(realm != null && !realm.isClosed()) {
				realm.executeTransaction(new FeedReplaceTransaction(this, response));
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

	@Override public void onFailure(Call<GenericListResponse<Feed>> call, Throwable throwable) {
        // Only transport failures show the toast. An unsuccessful HTTP status reports FAILURE
        // without one.
        NetworkErrorToast.showNetworkError(App.getInstance());
		if(listener != null) {
			listener.onResult(NetworkResponse.Type.FAILURE, null);
		}
	}
}
