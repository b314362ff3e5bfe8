package app.vouchers.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class VouchersPageCallback implements NetworkResponse {

    final VouchersScrollListener scrollListener;

    VouchersPageCallback(VouchersScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onResult(Type type, Object data) {
        // Progress is hidden and the scroll listener reset whatever the outcome.
        this.scrollListener.fragment.activity.hideProgressIndicator();
        this.scrollListener.fragment.scrollListener.reset();

        if (type == Type.SUCCESS) {
            // On failure currentUrl does not change, so the next load uses the same URL.
            VouchersPagerFragment.currentUrl = (String) data;
        }
    }

}
