/*
 * Handles the first-page fetch started in onStart. On success it stores the returned next-page URL
 * in the shared currentUrl and re-reads the vouchers from Realm. On failure it shows the empty
 * state, and other result types are ignored.
 */
package app.vouchers.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class VouchersLoadCallback implements NetworkResponse {

    final VouchersChildFragment fragment;

    VouchersLoadCallback(VouchersChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Type type, Object data) {
        if (type == Type.SUCCESS) {
            VouchersPagerFragment.currentUrl = (String) data;
            this.fragment.loadVouchers();
        } else if (type == Type.FAILURE) {
            this.fragment.showEmptyState();
        }
    }
}
