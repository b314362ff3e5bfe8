package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Buttons of the "email has been sent" dialog.
 */
class ForgotPasswordDialogListener implements AestheticAlertDialog.ButtonCallback {
    final PasswordResetCallback parent;
    ForgotPasswordDialogListener(PasswordResetCallback parent) { this.parent = parent; }

    @Override
    public void onPositive() {
        // "Okay" closes the forgot-password screen. That dialog hides the negative button.
        parent.parent.activity.finish();
    }

    @Override
    public void onNegative() {
    }
}
