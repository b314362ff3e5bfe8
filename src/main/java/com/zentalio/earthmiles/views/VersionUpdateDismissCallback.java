package com.zentalio.earthmiles.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Buttons of the update dialog: "Update" opens the app's store listing, the other one only closes
 * the dialog.
 */
class VersionUpdateDismissCallback implements AestheticAlertDialog.ButtonCallback {
    final AndroidVersionUpdateCallback parent;
    final AestheticAlertDialog dialog;

    VersionUpdateDismissCallback(AndroidVersionUpdateCallback parent, AestheticAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Opens the store listing; without a store app nothing opens.
     */
    @Override
    public void onPositive() {
        ActivityMain activity = parent.activity;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog.
     */
    @Override
    public void onNegative() {
        dialog.dismiss();
    }
}
