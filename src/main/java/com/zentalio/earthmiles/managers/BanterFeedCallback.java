package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import io.realm.Realm;

/**
 * Stores a banter feed page through BanterFeedTransaction. When response.d() is false, it reports
 * FAILURE to callback instead of showing a toast.
 */
final class BanterFeedCallback implements h.d_2<GenericListResponse<Feed>> {

    final Realm realm;
    final boolean clearExisting;
    final NetworkResponse callback;

    BanterFeedCallback(Realm realm, boolean clearExisting, NetworkResponse callback) {
        this.realm = realm;
        this.clearExisting = clearExisting;
        this.callback = callback;
    }

    @Override
    public void a(h.b_2<GenericListResponse<Feed>> call, h.u<GenericListResponse<Feed>> response) {
        if (response.d()) {

            // With a null or closed realm nothing is stored and callback is never called.
            if (realm != null && !realm.isClosed()) {
                realm.a(new BanterFeedTransaction(this, response));
                if (callback != null) {
                    // A null or empty results list is reported as FAILURE. Otherwise the value
                    // from getNext() is passed as data.
                    if (response.a().getResults() == null || response.a().getResults().isEmpty()) {
                        callback.onResult(NetworkResponse.Type.FAILURE, null);
                    } else {
                        callback.onResult(NetworkResponse.Type.SUCCESS, response.a().getNext());
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void a(h.b_2<GenericListResponse<Feed>> call, Throwable throwable) {
        NetworkErrorToast.showNetworkError(App.getInstance());

        if (callback != null) {
            callback.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }

}
