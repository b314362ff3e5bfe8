package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.notifications.models.Notification;

import io.realm.Realm;

/**
 * Unlike the feed callbacks, SUCCESS is reported here even when the results list is empty.
 */
final class NotificationsCallback implements h.d_2<GenericListResponse<Notification>> {

    final boolean clearExisting;
    final Realm realm;
    final NetworkResponse callback;

    NotificationsCallback(Realm realm, boolean clearExisting, NetworkResponse callback) {
        this.realm = realm;
        this.clearExisting = clearExisting;
        this.callback = callback;
    }

    @Override
    public void a(h.b_2<GenericListResponse<Notification>> call, h.u<GenericListResponse<Notification>> response) {
        if (response.d()) {

            // With a null or closed realm nothing is stored and callback is never called.
            if (realm != null && !realm.isClosed()) {
                realm.a(new NotificationsTransaction(this, response));

                if (callback != null) {
                    // The value from getNext() is passed as data.
                    callback.onResult(NetworkResponse.Type.SUCCESS, response.a().getNext());
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override
    public void a(h.b_2<GenericListResponse<Notification>> call, Throwable throwable) {
        NetworkErrorToast.showNetworkError(App.getInstance());

        if (callback != null) {
            callback.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
