package com.zentalio.earthmiles.store;

import android.view.View;

class PayWithoutEarthmilesClickListener implements View.OnClickListener {
    final OrderConfirmationActivity activity;

    PayWithoutEarthmilesClickListener(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes straight to address selection and leaves fullPrice at whatever value it already
        // held.
        activity.openAddressSelection();
    }
}
