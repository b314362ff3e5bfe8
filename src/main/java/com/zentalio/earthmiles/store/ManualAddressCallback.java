/*
 * Takes the free-text address from the manual entry dialog and replaces the address screen's
 * postal address with a new one holding only that text, marked as manually entered. It then closes
 * the dialog and continues the flow.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.store.models.PostalAddress;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class ManualAddressCallback implements AestheticAlertDialog.TextCallback {

    final ManualAddressClickListener holder;
    final AestheticAlertDialog dialog;

    ManualAddressCallback(ManualAddressClickListener holder, AestheticAlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onNegative(String value) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(String value) {
        // A fresh object discards any postcode or coordinates from an earlier lookup.
        holder.activity.postalAddress = new PostalAddress();
        holder.activity.postalAddress.setAddress(value);
        holder.activity.postalAddress.setManuallyEntered(true);

        dialog.dismiss();
        holder.activity.onAddressEntered();
    }
}
