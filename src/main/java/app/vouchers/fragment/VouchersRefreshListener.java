/*
 * Handles swipe-to-refresh for one child fragment. It resets paging to baseUrl and fetches the
 * first page again ignoring the cache, and VouchersRefreshCallback receives the outcome.
 */
package app.vouchers.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class VouchersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VouchersChildFragment fragment;

    VouchersRefreshListener(VouchersChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        VouchersPagerFragment.currentUrl = VouchersPagerFragment.baseUrl;
        this.fragment.fetchVouchers(VouchersPagerFragment.currentUrl, true, new VouchersRefreshCallback(this));
    }
}
