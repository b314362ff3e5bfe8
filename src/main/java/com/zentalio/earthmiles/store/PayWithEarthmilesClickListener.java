package com.zentalio.earthmiles.store;

import android.view.View;

class PayWithEarthmilesClickListener implements View.OnClickListener {
    final OrderConfirmationActivity activity;

    PayWithEarthmilesClickListener(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag must be set before onAddressClick so that call sees the full-price choice.
        activity.fullPrice = true;
        activity.onAddressClick();
    }
}
