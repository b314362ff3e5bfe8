/*
 * Handles the optional extra-details dialog that follows choosing a looked-up address. Any
 * non-empty text is saved on the address screen's postal address, and then the address is reported
 * as entered.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class AdditionalInfoCallback implements AestheticAlertDialog.TextCallback {

    final SelectedAddressListener holder;
    final AestheticAlertDialog dialog;

    AdditionalInfoCallback(SelectedAddressListener holder, AestheticAlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onNegative(String value) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(String value) {
        // Empty text keeps whatever extra details were already set.
        if (!value.isEmpty()) {
            holder.holder.holder.activity.postalAddress.setAdditionalInformation(value);
        }
        dialog.dismiss();
        holder.holder.holder.activity.onAddressEntered();
    }
}
