package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Only the positive button acts. It starts the owner's manual sync, and negative does nothing.
 */
class ConfirmDialogAdapter implements AestheticAlertDialog.ButtonCallback {

    final BaseActivity owner;

    ConfirmDialogAdapter(BaseActivity owner) {
        this.owner = owner;
    }

    @Override public void onPositive() {
        owner.startSync();
    }

    @Override public void onNegative() {

    }
}
