/*
 * Button callback for the PayPal notice dialog; onPositive and onNegative both have empty bodies,
 * so no extra code runs here.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class PaypalDialogListener implements AestheticAlertDialog.ButtonCallback {
    final PaypalButtonClickListener owner;

    PaypalDialogListener(PaypalButtonClickListener o) {
        owner = o;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
