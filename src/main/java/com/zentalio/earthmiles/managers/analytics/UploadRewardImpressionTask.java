/*
 * Starting point for storing one reward impression. RealmManager passes in a Realm, and execute
 * runs UploadRewardImpressionsTransaction on it, which saves the session and may start an upload.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.RealmManager;
import com.zentalio.earthmiles.managers.analytics.data.UsageSession;

import io.realm.Realm;

final class UploadRewardImpressionTask implements RealmManager.RealmTransaction {
    final UsageSession usageSession;

    UploadRewardImpressionTask(UsageSession usageSession) {
        this.usageSession = usageSession;
    }

    @Override
    public void execute(Realm realm) {
        realm.executeTransaction(new UploadRewardImpressionsTransaction(this));
    }
}
