/*
 * Button handlers for the checkout-invalid dialog; both are empty, so pressing Okay runs no code
 * from this class.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class ValidationDialogCallback implements AestheticAlertDialog.ButtonCallback {
    final CheckoutValidationCallback outer;

    ValidationDialogCallback(CheckoutValidationCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive() {}

    @Override
    public void onNegative() {}
}
