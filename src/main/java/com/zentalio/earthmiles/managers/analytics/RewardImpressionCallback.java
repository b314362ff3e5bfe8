package com.zentalio.earthmiles.managers.analytics;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Holds a Realm of its own so the sent rows can be cleared once the server accepts them, and
 * closes it when the reply arrives.
 */
class RewardImpressionCallback implements Callback<Void> {
    final UploadRewardImpressionsTransaction uploadTransaction;
    final Realm realm;
    final ArrayList impressions;

    RewardImpressionCallback(UploadRewardImpressionsTransaction uploadTransaction, Realm realm, ArrayList impressions) {
        this.uploadTransaction = uploadTransaction;
        this.realm = realm;
        this.impressions = impressions;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // If the Realm closed before the response arrived, nothing is cleared and the rows stay
        // for the next batch.
        if (realm != null && !realm.isClosed()) {
            if (response.isSuccessful()) {
                realm.executeTransaction(new MarkRewardsSentTransaction(this));
            }
            realm.close();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        realm.close();

    }
}
