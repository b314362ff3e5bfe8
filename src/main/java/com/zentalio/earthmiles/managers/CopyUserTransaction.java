package com.zentalio.earthmiles.managers;

import io.realm.Realm;
import retrofit2.Response;

/**
 * Hands the single Reward reply body to realm.copyToRealmOrUpdate, cast to RealmModel.
 * RewardCallback creates it.
 */
class CopyUserTransaction implements Realm.Transaction {

    final RewardCallback callback;
    final Response response;

    CopyUserTransaction(RewardCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate((io.realm.RealmModel) response.body());
    }
}
