/*
 * Realm transaction that stores a fetched page of vouchers. When the callback's clearExisting is
 * set, it first deletes every stored voucher.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.vouchers.models.Voucher;

import io.realm.Realm;
import retrofit2.Response;

class VoucherSaveTransaction implements Realm.Transaction {

    final VoucherListCallback owner;
    final Response response;

    VoucherSaveTransaction(VoucherListCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void execute(Realm realm) {
        if(this.owner.clearExisting) {
            // The delete has no filter, so every stored voucher is removed and only this page's
            // results remain.
            realm.where(Voucher.class).findAll().deleteAllFromRealm();
        }
        realm.copyToRealmOrUpdate(((GenericListResponse<Voucher>)this.response.body()).getResults());
    }
}
