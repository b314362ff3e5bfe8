/*
 * Handles one page of the buzz feed. BuzzFeedTransaction writes a successful reply into the realm,
 * and then the optional NetworkResponse gets FAILURE for an empty page or SUCCESS with getNext()
 * as data. An unsuccessful status shows a generic toast and a transport failure shows a network
 * error toast, and both report FAILURE.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.utils.AestheticToast;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class BuzzFeedCallback implements Callback<GenericListResponse<Feed>> {

    final Realm realm;
    /**
     * Read by BuzzFeedTransaction, which is handed this callback, when it writes the page.
     */
    final boolean clearExisting;
    final NetworkResponse callback;

    BuzzFeedCallback(Realm realm, boolean clearExisting, NetworkResponse callback) {
        this.realm = realm;
        this.clearExisting = clearExisting;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<GenericListResponse<Feed>> call, Response<GenericListResponse<Feed>> response) {
        if (response.isSuccessful()) {

            // With a null or closed realm nothing is stored and callback is not called, so a
            // waiting caller gets no result.
            if (realm != null && !realm.isClosed()) {
                realm.executeTransaction(new BuzzFeedTransaction(this, response));

                if (callback != null) {
                    // A null or empty results list is reported as FAILURE even though
                    // response.isSuccessful() held. Otherwise getNext() is passed as data.
                    if (response.body().getResults() == null || response.body().getResults().isEmpty()) {
                        callback.onResult(NetworkResponse.Type.FAILURE, null);
                    }
                    else {
                        callback.onResult(NetworkResponse.Type.SUCCESS, response.body().getNext());
                    }
                }
            }
        }
        else {
            // Unlike BanterFeedCallback, an unsuccessful status is shown to the user here as well
            // as reported to callback.
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", 1).show();

            if (callback != null) {
                callback.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void onFailure(Call<GenericListResponse<Feed>> call, Throwable throwable) {
        NetworkErrorToast.showNetworkError(App.getInstance());

        if (callback != null) {
            callback.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
