package com.zentalio.earthmiles.managers.analytics;

import h.u;

import io.realm.M;

import java.util.ArrayList;

/**
 * Keeps the Realm used by the upload so the sent rows can be cleared once the server accepts them.
 */
class RewardImpressionCallback implements h.d_2<Void> {
    final UploadRewardImpressionsTransaction uploadTransaction;
    final M realm;
    final ArrayList impressions;

    RewardImpressionCallback(UploadRewardImpressionsTransaction uploadTransaction, M realm, ArrayList impressions) {
        this.uploadTransaction = uploadTransaction;
        this.realm = realm;
        this.impressions = impressions;
    }

    @Override
    public void a(h.b_2<Void> apiVoidApiCall, u<Void> apiVoidApiResponse) {
        // If the Realm closed before the response arrived, nothing is cleared and the rows stay
        // for the next batch.
        if (realm != null && !realm.isClosed()) {
            if (apiVoidApiResponse.d()) {
                realm.a(new MarkRewardsSentTransaction(this));
            }
        }
    }

    @Override
    public void a(h.b_2<Void> apiVoidApiCall, Throwable t) {

    }
}
