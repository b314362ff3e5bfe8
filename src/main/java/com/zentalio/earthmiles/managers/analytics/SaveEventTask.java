/*
 * Persists one failed AnalyticsEvent. RealmManager supplies a Realm, and execute opens a write
 * transaction on it through SaveEventTransactionCallback, which copies the event into the
 * database.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.RealmManager;
import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;

import io.realm.Realm;

class SaveEventTask implements RealmManager.RealmTransaction {
    final FailedEventResponseHandler failedEventResponseHandler;
    final AnalyticsEvent analyticsEvent;

    SaveEventTask(FailedEventResponseHandler failedEventResponseHandler, AnalyticsEvent analyticsEvent) {
        this.failedEventResponseHandler = failedEventResponseHandler;
        this.analyticsEvent = analyticsEvent;
    }


    @Override
    public void execute(Realm realm) {
        realm.executeTransaction(new SaveEventTransactionCallback(this));
    }
}
