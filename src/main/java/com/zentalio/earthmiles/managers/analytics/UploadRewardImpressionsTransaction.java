/*
 * Saves a new UsageSession and, once the store holds a batch, posts every stored impression to the
 * server. The sessions are copied out of Realm before the asynchronous call, because managed
 * objects belong to this Realm and transaction. RewardImpressionCallback later deletes the sent
 * rows.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.UsageSession;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import retrofit2.Call;

import java.util.ArrayList;

class UploadRewardImpressionsTransaction implements Realm.Transaction {
    final UploadRewardImpressionTask uploadTask;

    UploadRewardImpressionsTransaction(UploadRewardImpressionTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(uploadTask.usageSession);

        RealmQuery<UsageSession> query = realm.where(UsageSession.class);
        RealmResults<UsageSession> impressions = query.findAll();
        // Stored impressions are uploaded once at least four have been collected
        if (impressions.size() >= 4) {
            ArrayList<UsageSession> unmanagedImpressions = new ArrayList<>();
            for (UsageSession usageSession : impressions) {
                unmanagedImpressions.add(usageSession.toUnmanaged(realm));
            }

            // The callback gets a Realm of its own: RealmManager closes this one right after.
            Call<Void> call = EMAnalyticsManager.getAnalyticsApi().sendRewardImpressions(unmanagedImpressions);
            call.enqueue(new RewardImpressionCallback(this, Realm.getDefaultInstance(), unmanagedImpressions));
        }
    }
}
