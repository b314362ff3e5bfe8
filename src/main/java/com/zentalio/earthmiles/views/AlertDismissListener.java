/*
 * Both buttons of the dialog finish AlertActivity, so the activity closes whichever choice is
 * made.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class AlertDismissListener implements AestheticAlertDialog.ButtonCallback {
    final AlertActivity activity;
    AlertDismissListener(AlertActivity activity) { this.activity = activity; }

    @Override
    public void onPositive() {
        activity.finish();
    }

    @Override
    public void onNegative() {
        activity.finish();
    }
}
