/*
 * Retrofit callback for a page of vouchers. A successful body is written by
 * VoucherSaveTransaction, which reads this object's clearExisting. The listener then gets FAILURE
 * when the page has no results, and otherwise SUCCESS with the next-page value. An unsuccessful
 * status or a transport failure reports FAILURE, and only transport failures show the network
 * toast. No status causes a logout.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.vouchers.models.Voucher;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class VoucherListCallback implements Callback<GenericListResponse<Voucher>> {

    final Realm realm;
    final boolean clearExisting;
    final NetworkResponse listener;

    VoucherListCallback(Realm realm, boolean clearExisting, NetworkResponse listener) {
        this.realm = realm;
        this.clearExisting = clearExisting;
        this.listener = listener;
    }

    @Override public void onResponse(Call<GenericListResponse<Voucher>> call, Response<GenericListResponse<Voucher>> response) {
        if(response.isSuccessful()) {
            // A null or closed realm means no save and no listener call.
            if(realm != null && !realm.isClosed()) {
                realm.executeTransaction(new VoucherSaveTransaction(this, response));
                if(listener != null) {
                    // An empty page reports FAILURE only after the save has run. For example, with
                    // clearExisting set, a reply with results [] leaves zero stored vouchers and
                    // still gives FAILURE.
                    if(response.body().getResults() == null || response.body().getResults().isEmpty()) {
                        listener.onResult(NetworkResponse.Type.FAILURE, null);
                    }
                    else {
                        listener.onResult(NetworkResponse.Type.SUCCESS, response.body().getNext());
                    }
                }
            }
        }
        else {
            if(listener != null) {
                listener.onResult(NetworkResponse.Type.FAILURE, null);
            }
        }
    }

    @Override public void onFailure(Call<GenericListResponse<Voucher>> call, Throwable throwable) {
        NetworkErrorToast.showNetworkError(App.getInstance());
        if(listener != null) {
            listener.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
