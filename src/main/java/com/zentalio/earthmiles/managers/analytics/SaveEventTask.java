package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.RealmManager;
import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;

import io.realm.M;

/**
 * Used only on send failure. It opens a Realm transaction that stores the event so it is not lost.
 */
class SaveEventTask implements RealmManager.RealmTransaction {
    final FailedEventResponseHandler failedEventResponseHandler;
    final AnalyticsEvent analyticsEvent;

    SaveEventTask(FailedEventResponseHandler failedEventResponseHandler, AnalyticsEvent analyticsEvent) {
        this.failedEventResponseHandler = failedEventResponseHandler;
        this.analyticsEvent = analyticsEvent;
    }


    @Override
    public void execute(M realm) {
        realm.a(new SaveEventTransactionCallback(this));
    }
}
