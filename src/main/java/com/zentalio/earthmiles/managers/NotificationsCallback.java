/*
 * Stores a page of notifications through NotificationsTransaction and then reports to an optional
 * NetworkResponse. A successful reply gives SUCCESS with the body's getNext() value, and anything
 * else gives FAILURE. Unlike the feed callbacks, an empty page still counts as SUCCESS. A
 * transport failure also shows a network error toast.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.notifications.models.Notification;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class NotificationsCallback implements Callback<GenericListResponse<Notification>> {

    /**
     * Read by NotificationsTransaction to delete the stored notifications before this page is
     * added.
     */
    final boolean clearExisting;
    final Realm realm;
    final NetworkResponse callback;

    NotificationsCallback(Realm realm, boolean clearExisting, NetworkResponse callback) {
        this.realm = realm;
        this.clearExisting = clearExisting;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<GenericListResponse<Notification>> call, Response<GenericListResponse<Notification>> response) {
        if (response.isSuccessful()) {

            // A null or closed realm skips both storing and reporting, leaving the caller without
            // a result.
            if (realm != null && !realm.isClosed()) {
                realm.executeTransaction(new NotificationsTransaction(this, response));

                if (callback != null) {
                    callback.onResult(NetworkResponse.Type.SUCCESS, response.body().getNext());
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void onFailure(Call<GenericListResponse<Notification>> call, Throwable throwable) {
        NetworkErrorToast.showNetworkError(App.getInstance());

        if (callback != null) {
            callback.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
