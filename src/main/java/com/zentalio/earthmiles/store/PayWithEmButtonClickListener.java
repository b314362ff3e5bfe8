package com.zentalio.earthmiles.store;

import android.view.View;

/**
 * Pays with earthmiles: the cart is loaded again without the full-price flag, then the address or
 * card step follows.
 */
class PayWithEmButtonClickListener implements View.OnClickListener {
    final OrderConfirmationActivity activity;

    PayWithEmButtonClickListener(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag must be cleared before onAddressClick so the payment dialog shows the
        // earthmiles price.
        activity.fullPrice = false;
        activity.loadCart();
        activity.onAddressClick();
    }
}
