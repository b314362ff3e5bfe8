package com.zentalio.earthmiles.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Hands a press of either button of an AestheticAlertDialog back to the dialog, which tells its
 * callback.
 */
class AlertButtonListener implements MaterialDialog.SingleButtonCallback {

    final AestheticAlertDialog dialog;

    AlertButtonListener(AestheticAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction which) {
        dialog.onButtonPressed(which == DialogAction.POSITIVE);
    }
}
