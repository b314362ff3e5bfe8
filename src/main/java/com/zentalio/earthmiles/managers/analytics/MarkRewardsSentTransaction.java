package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.UsageSession;

import io.realm.M;
import io.realm.Y;
import io.realm.ba;

import java.util.ArrayList;

/**
 * Matching is by rewardId alone. Each uploaded session removes every stored row with that reward
 * id, and duplicates in the batch simply repeat the query.
 */
class MarkRewardsSentTransaction implements M.a_2 {
    final RewardImpressionCallback callback;

    MarkRewardsSentTransaction(RewardImpressionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(M realm) {
        // Removes the uploaded impressions from Realm
        for (UsageSession obj : (ArrayList<UsageSession>) callback.impressions) {
            UsageSession usageSession = obj;
            Y query = realm.c(UsageSession.class);
            query.a("rewardId", usageSession.getRewardId());
            ba usageSessions = query.c();
            usageSessions.a();
        }
    }
}
