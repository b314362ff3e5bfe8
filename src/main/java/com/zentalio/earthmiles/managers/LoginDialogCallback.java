/*
 * Button callback for an AestheticAlertDialog that keeps a LoginCallback; neither of its button
 * handlers takes any action.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class LoginDialogCallback implements AestheticAlertDialog.ButtonCallback {

    final LoginCallback loginCallback;

    LoginDialogCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
