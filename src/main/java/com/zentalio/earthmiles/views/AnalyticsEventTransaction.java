package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.RealmManager;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;

import io.realm.Realm;

class AnalyticsEventTransaction implements RealmManager.RealmTransaction {
    final AnalyticsLoadTask loadTask;

    AnalyticsEventTransaction(AnalyticsLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void execute(Realm realm) {
        // Iterate through all analytics events and send them.
        for (final AnalyticsEvent event : realm.where(AnalyticsEvent.class).findAll()) {
            // Whether or not this is a screen event
            boolean isScreenEvent = event.readName() != null;

            // The unmanaged copy is taken first because a managed object can't be read once
            // deleted. A non-null readName() marks a screen event. The record is deleted before
            // sending, so a failed send is not retried from the local store.
            AnalyticsEvent eventUnmanaged = event.toUnmanaged(realm);
            // Delete record from local database
            realm.executeTransaction(new DeleteAnalyticsEventTransaction(this, event));
            // Send the event
            if (isScreenEvent)
                EMAnalyticsManager.sendScreen(eventUnmanaged);
            else
                EMAnalyticsManager.sendEvent(eventUnmanaged);
        }
    }
}
