package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * The payment dialog's buttons: the positive one places the order, Cancel only closes the dialog.
 */
class PaymentConfirmCallback implements AestheticAlertDialog.ButtonCallback {
    final OrderConfirmationActivity activity;

    PaymentConfirmCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.submitOrder();
    }

    @Override
    public void onNegative() {}
}
