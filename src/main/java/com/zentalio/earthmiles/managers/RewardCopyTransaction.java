/*
 * Realm transaction that stores the reply body RewardCallback received, adding it or overwriting
 * the stored row with the same primary key.
 */
package com.zentalio.earthmiles.managers;

import io.realm.Realm;
import retrofit2.Response;

/**
 * Stores the Reward reply body that RewardCallback received.
 */
class RewardCopyTransaction implements Realm.Transaction {

    final RewardCallback callback;
    final Response response;

    RewardCopyTransaction(RewardCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        // A body that is not a RealmModel throws ClassCastException here.
        realm.copyToRealmOrUpdate((io.realm.RealmModel) response.body());
    }
}
