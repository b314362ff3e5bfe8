/*
 * Swaps the stored reward location items for the results in the response body. The delete and the
 * insert happen in the same transaction, so they commit together.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardLocationPreferenceItem;

import io.realm.Realm;
import retrofit2.Response;

class RewardLocationsTransaction implements Realm.Transaction
{
    final RewardLocationsCallback owner;
    final Response response;
    RewardLocationsTransaction(RewardLocationsCallback owner, Response response)
    {
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void execute(Realm realm)
    {
        // replace the stored reward locations with the received ones
        realm.where(RewardLocationPreferenceItem.class).findAll().deleteAllFromRealm();
        realm.insertOrUpdate(((GenericListResponse<RewardLocationPreferenceItem>) response.body()).getResults());
    }
}
