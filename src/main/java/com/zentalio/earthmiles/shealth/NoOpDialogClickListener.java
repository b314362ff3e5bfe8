/*
 * A dialog button listener whose onClick does nothing, for buttons that need no action.
 */
package com.zentalio.earthmiles.shealth;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    private final SHealthDataManager owner;

    NoOpDialogClickListener(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
