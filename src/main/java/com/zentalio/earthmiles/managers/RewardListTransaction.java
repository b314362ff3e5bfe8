/*
 * Writes a reward page inside the caller's transaction, first deleting every stored Reward when
 * the callback's clearExisting is set.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.Realm;
import retrofit2.Response;

class RewardListTransaction implements Realm.Transaction {

    final RewardListCallback callback;
    final Response response;

    RewardListTransaction(RewardListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        // The delete ignores category, and because both steps share one transaction, a failing
        // copy also rolls it back. Without clearing, copyToRealmOrUpdate keeps earlier rows and
        // overwrites ones with the same primary key.
        if (callback.clearExisting) {
            realm.where(Reward.class).findAll().deleteAllFromRealm();
        }

        // Save the received reward list in response
        realm.copyToRealmOrUpdate(((GenericListResponse<Reward>) response.body()).getResults());
    }
}
