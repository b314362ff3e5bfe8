package app.vouchers.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class VouchersPageCallback implements NetworkResponse {

    final VouchersScrollListener scrollListener;

    VouchersPageCallback(VouchersScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onResult(Type type, Object data) {
        // Progress is hidden whatever the outcome.
        this.scrollListener.fragment.helper.hideProgressIndicator();

        if (type == Type.SUCCESS) {
            // On failure neither the scroll listener nor currentUrl changes, so the next load uses
            // the same URL.
            this.scrollListener.fragment.scrollListener.reset();
            VouchersPagerFragment.currentUrl = (String) data;
        }
    }

}
