package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.vouchers.models.Voucher;

import io.realm.M;
import retrofit2.Response;

/**
 * Stores one page of vouchers. Whether earlier rows are cleared first depends on the owner
 * callback's clearExisting flag.
 */
class VoucherSaveTransaction implements M.a_2 {

    final VoucherListCallback owner;
    final Response response;

    VoucherSaveTransaction(VoucherListCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void a(M realm) {
        if(this.owner.clearExisting) {
            realm.c(Voucher.class).c().a();
        }
        // The body is cast to a voucher list. Its getResults() must not be null.
        realm.b(((GenericListResponse<Voucher>)this.response.body()).getResults());
    }
}
