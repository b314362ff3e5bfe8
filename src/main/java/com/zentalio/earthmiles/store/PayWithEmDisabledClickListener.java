/*
 * Click handler for OrderConfirmationActivity that opens a one-button AestheticAlertDialog filled
 * from the permission model it was built with.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.store.models.PayWithEmPermissionModel;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Explains, with the server's message, why this cart cannot be paid with earthmiles.
 */
class PayWithEmDisabledClickListener implements View.OnClickListener {
    final OrderConfirmationActivity activity;
    final PayWithEmPermissionModel permissionModel;

    PayWithEmDisabledClickListener(OrderConfirmationActivity activity, PayWithEmPermissionModel permissionModel) {
        this.activity = activity;
        this.permissionModel = permissionModel;
    }

    @Override
    public void onClick(View v) {
        AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
        dialog.setTitle("Pay with earthmiles");
        // A null message hides the message line, so only the title and OK show.
        dialog.setMessage(permissionModel.getMessage());
        dialog.setPositiveText("OK");
        // With Cancel hidden and no callback set, OK just closes the dialog, because a dialog
        // without a text or phone callback dismisses itself on either button.
        dialog.setNegativeButtonVisible(false);
        dialog.show();
    }
}
