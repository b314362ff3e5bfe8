package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Only the positive button acts. It dismisses the owner's confirmation, and negative does nothing.
 */
class ConfirmDialogAdapter implements AestheticAlertDialog.ButtonCallback {

    final BaseActivity owner;

    ConfirmDialogAdapter(BaseActivity owner) {
        this.owner = owner;
    }

    @Override public void onPositive() {
        owner.dismissConfirmation();
    }

    @Override public void onNegative() {

    }
}
