/*
 * Button callback holding ActivityPersonInfo, in which neither button takes any action of its own.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class PersonInfoDialogListener implements AestheticAlertDialog.ButtonCallback {
    final ActivityPersonInfo activity;

    PersonInfoDialogListener(ActivityPersonInfo activity) { this.activity = activity; }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {

    }
}
