/*
 * Handles the result of a swipe-to-refresh fetch. It first stops the refresh spinner for any
 * result; then on success it stores the next-page URL in currentUrl and re-reads Realm, and on
 * failure it shows the empty state.
 */
package app.vouchers.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class VouchersRefreshCallback implements NetworkResponse {

    final VouchersRefreshListener owner;

    VouchersRefreshCallback(VouchersRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Type type, Object data) {
        // Done before the type check so the spinner stops for every result type, including types
        // neither branch handles.
        this.owner.fragment.swipeRefresh.setRefreshing(false);
        if(type == Type.SUCCESS){
            VouchersPagerFragment.currentUrl = (String)data;
            this.owner.fragment.loadVouchers();
        }
        else if(type == Type.FAILURE){
            this.owner.fragment.showEmptyState();
        }

    }

}
