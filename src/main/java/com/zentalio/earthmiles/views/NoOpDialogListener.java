/*
 * Button callback in which neither button takes any action of its own.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

final class NoOpDialogListener implements AestheticAlertDialog.ButtonCallback {
    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
