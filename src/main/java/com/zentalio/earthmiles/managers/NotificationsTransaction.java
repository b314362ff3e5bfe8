/*
 * Realm transaction that, when clearExisting is set, deletes every stored notification, and then
 * copies each notification from the reply in, updating rows that already exist.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.notifications.models.Notification;

import java.util.List;

import io.realm.Realm;
import retrofit2.Response;

class NotificationsTransaction implements Realm.Transaction {
    final NotificationsCallback callback;
    final Response response;

    NotificationsTransaction(NotificationsCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        if (callback.clearExisting) {
            realm.where(Notification.class).findAll().deleteAllFromRealm();
        }

        final List<Notification> notifications = ((GenericListResponse<Notification>) response.body()).getResults();

        // When clearExisting is false, stored notifications that are not in this page stay in the
        // realm.
        for (Notification notification : notifications) {
            realm.copyToRealmOrUpdate(notification);
        }
    }
}
