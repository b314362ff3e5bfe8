/*
 * When the guidance dialog's positive button is pressed, asks the owning data manager to request S
 * Health permissions again, with the same activity and callback it already holds.
 */
package com.zentalio.earthmiles.shealth;

import com.afollestad.materialdialogs.MaterialDialog;

class GuidanceDialogCallback extends MaterialDialog.ButtonCallback {
    private final PermissionGuidanceCallback callback;

    GuidanceDialogCallback(PermissionGuidanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        callback.owner.requestPermissions(callback.owner.activity, callback.owner.callback);
    }
}
