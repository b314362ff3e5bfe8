/*
 * Validates the full name typed into the address screen's name dialog. When the name is accepted,
 * it is stored on the screen's postal address and the flow moves on.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;

class FullNameCallback implements AestheticAlertDialog.TextCallback {

    final ActivityAddressInput activity;
    final AestheticAlertDialog dialog;

    FullNameCallback(ActivityAddressInput activity, AestheticAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNegative(String value) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(String value) {
        value = value.trim();
        // The trimmed text must split on whitespace runs into at least two words. So "Ann Lee"
        // passes, while "Ann" or blank input shows the error toast and keeps the dialog open.
        if (value.isEmpty() || value.split("\\s+").length < 2) {
            AestheticToast aestheticToast = AestheticToast.make(activity,
                    "A full name must consist of at least 2 words!", 1);
            aestheticToast.setIcon(R.drawable.aesthetic_toast_delete);
            aestheticToast.show();
        } else {
            activity.postalAddress.setFullName(value);
            dialog.dismiss();
            activity.onFullNameEntered();
        }
    }
}
