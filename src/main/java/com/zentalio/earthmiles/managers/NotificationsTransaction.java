package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.notifications.models.Notification;

import java.util.List;

import io.realm.Realm;

/**
 * Realm.Transaction that writes each notification from the response one at a time. The
 * clearExisting branch runs first, so it only sees records stored before this page.
 */
class NotificationsTransaction implements Realm.Transaction {
    final NotificationsCallback callback;
    final h.u response;

    NotificationsTransaction(NotificationsCallback callback, h.u response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        if (callback.clearExisting) {
            realm.c(Notification.class).c().a();
        }

        final List<Notification> notifications = ((GenericListResponse<Notification>) response.a()).getResults();

        for (Notification notification : notifications) {
            realm.c(notification);
        }
    }
}
