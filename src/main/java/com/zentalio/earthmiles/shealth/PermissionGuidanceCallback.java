/*
 * Handles the two buttons of the dialog shown after permissions were refused. The positive button
 * gives up: it posts a help request, shows a warning toast and reports failure to the owner's
 * optional callback. The negative button opens a guidance dialog whose Ok button restarts the
 * permission request through GuidanceDialogCallback.
 */
package com.zentalio.earthmiles.shealth;

import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;

class PermissionGuidanceCallback implements AestheticAlertDialog.ButtonCallback {
    /**
     * Package-visible so GuidanceDialogCallback can reach the owner's activity and callback.
     */
    final SHealthDataManager owner;

    PermissionGuidanceCallback(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        App.getInstance().postRequest("Help this user - Didn't connect S Health although it was installed");
        AestheticToast toast = AestheticToast.make(owner.activity, "You will NOT receive points until you accept all the required S Health permissions.", Toast.LENGTH_LONG);
        toast.setIcon(R.drawable.aesthetic_toast_delete);
        toast.show();
        if (owner.callback != null) {
            owner.callback.onFailure();
        }
    }

    @Override
    public void onNegative() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(owner.activity)
                .title("Ensure that 3 switches are turned on to GREEN on the next screen")
                .customView(R.layout.shealth_guidance, true)
                .positiveText("Ok")
                .callback(new GuidanceDialogCallback(this));
        builder.build().show();
    }
}
