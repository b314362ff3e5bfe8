/*
 * Realm transaction that removes one stored analytics event. AnalyticsEventTransaction runs it for
 * each event after taking an unmanaged copy, so that copy can still be sent.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;

import io.realm.Realm;

/**
 * Deletes the given managed event inside the realm passed to execute().
 */
class DeleteAnalyticsEventTransaction implements Realm.Transaction {
    final AnalyticsEventTransaction parent;
    final AnalyticsEvent event;

    DeleteAnalyticsEventTransaction(AnalyticsEventTransaction parent, AnalyticsEvent event) {
        this.parent = parent;
        this.event = event;
    }

    @Override
    public void execute(Realm realm) {
        event.deleteFromRealm();
    }
}
