package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;

/**
 * Deletes the given managed event inside the realm passed to a().
 */
class DeleteAnalyticsEventTransaction implements io.realm.M.a_2 {
    final AnalyticsEventTransaction parent;
    final AnalyticsEvent event;

    DeleteAnalyticsEventTransaction(AnalyticsEventTransaction parent, AnalyticsEvent event) {
        this.parent = parent;
        this.event = event;
    }

    @Override
    public void a(io.realm.M realm) {
        event.deleteFromRealm();
    }
}
