package com.zentalio.earthmiles.store;

import android.view.View;

class PayFullPriceClickListener implements View.OnClickListener {
    final OrderConfirmationActivity activity;

    PayFullPriceClickListener(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag must be set before loadCart and onAddressClick so both see the full-price choice.
        activity.fullPrice = true;
        activity.loadCart();
        activity.onAddressClick();
    }
}
