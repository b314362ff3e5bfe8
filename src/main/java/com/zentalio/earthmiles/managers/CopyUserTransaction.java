package com.zentalio.earthmiles.managers;

import io.realm.Realm;
import retrofit2.Response;

/**
 * Hands the single Reward reply body to realm.c, cast to io.realm.U. RewardCallback creates it.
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
        realm.c((io.realm.U) response.body());
    }
}
