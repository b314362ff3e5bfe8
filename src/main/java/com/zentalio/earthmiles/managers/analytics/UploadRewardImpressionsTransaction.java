package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.UsageSession;

import io.realm.M;
import io.realm.Y;
import io.realm.ba;

import java.util.ArrayList;

/**
 * Stores the new session first, so the count below includes it.
 */
class UploadRewardImpressionsTransaction implements M.a_2 {
    final UploadRewardImpressionTask uploadTask;

    UploadRewardImpressionsTransaction(UploadRewardImpressionTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void a(M realm) {
        realm.b(uploadTask.usageSession);

        Y<UsageSession> query = realm.c(UsageSession.class);
        ba<UsageSession> impressions = query.c();
        // Stored impressions are uploaded once at least four have been collected
        if (impressions.size() >= 4) {
            ArrayList<UsageSession> unmanagedImpressions = new ArrayList<>();
            for (UsageSession obj : impressions) {
                UsageSession usageSession = obj;
                // The request is given the copies from toUnmanaged, not the live query results.
                unmanagedImpressions.add(usageSession.toUnmanaged(realm));
            }

            h.b_2<Void> call = EMAnalyticsManager.getAnalyticsApi().sendRewardImpressions(unmanagedImpressions);
            call.a(new RewardImpressionCallback(this, realm, unmanagedImpressions));
        }
    }
}
