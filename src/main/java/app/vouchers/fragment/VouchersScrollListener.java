/*
 * Handles endless scrolling for a voucher grid. When the base listener asks for more, it shows the
 * activity's progress indicator and fetches from the shared currentUrl. VouchersPageCallback then
 * hides the indicator, resets this listener and stores the next URL.
 */
package app.vouchers.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.utils.EndlessScrollListener;

class VouchersScrollListener extends EndlessScrollListener {

    final VouchersChildFragment fragment;

    VouchersScrollListener(VouchersChildFragment fragment, GridLayoutManager lm) {
        super(lm);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }

    @Override
    public void onLoadMoreWithView(int page, int totalItemsCount, RecyclerView view) {
        // When a success callback has stored a null currentUrl, neither a fetch nor the progress
        // indicator happens. Passing false lets the fetch use its cache.
        if(VouchersPagerFragment.currentUrl != null){
            this.fragment.activity.showProgressIndicator();
            this.fragment.fetchVouchers(VouchersPagerFragment.currentUrl, false, new VouchersPageCallback(this));
        }
    }
}
