/*
 * Receives the results of analytics uploads. On FAILURE it treats the context as the unsent
 * AnalyticsEvent and saves it to Realm through SaveEventTask; SUCCESS results are ignored.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.RealmManager;
import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

final class FailedEventResponseHandler implements NetworkResponse {
    FailedEventResponseHandler() {

    }

    @Override
    public void onResult(Type type, Object context) {
        if (type == Type.FAILURE) {
            // Events that could not be sent are stored in Realm
            AnalyticsEvent event = (AnalyticsEvent) context;
            RealmManager.executeTransaction(new SaveEventTask(this, event));
        }
    }
}
