/*
 * Button callback for the location dialog that clears the activity's locationDialogShown flag on
 * any button press, so showLocationPicker can open the picker again.
 */
package com.zentalio.earthmiles.managers;

import com.afollestad.materialdialogs.MaterialDialog;

class ResetLocationDialogCallback extends MaterialDialog.ButtonCallback {
    final LocationDialogResponse parent;

    ResetLocationDialogCallback(LocationDialogResponse parent) {
        this.parent = parent;
    }

    @Override
    public void onAny(MaterialDialog materialDialog) {
        parent.activity.locationDialogShown = false;
        super.onAny(materialDialog);
    }
}
