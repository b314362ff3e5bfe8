/*
 * Realm transaction run after an impressions upload succeeds. For each uploaded UsageSession it
 * finds every stored row with the same rewardId and deletes them all. The cast below relies on
 * RewardImpressionCallback's list holding UsageSession copies, as
 * UploadRewardImpressionsTransaction builds it.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.UsageSession;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

class MarkRewardsSentTransaction implements Realm.Transaction {
    final RewardImpressionCallback callback;

    MarkRewardsSentTransaction(RewardImpressionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Realm realm) {
        // Removes the uploaded impressions from Realm
        for (UsageSession usageSession : (ArrayList<UsageSession>) callback.impressions) {
            RealmQuery query = realm.where(UsageSession.class);
            query.equalTo("rewardId", usageSession.getRewardId());
            RealmResults usageSessions = query.findAll();
            usageSessions.deleteAllFromRealm();
        }
    }
}
