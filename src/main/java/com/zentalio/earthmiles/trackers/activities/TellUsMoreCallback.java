/*
 * On the error dialog's Tell us more button, closes the dialog and opens the help ticket dialog of
 * the activity behind the callback.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class TellUsMoreCallback extends MaterialDialog.ButtonCallback {

    final TrackingAppCallback callback;

    TellUsMoreCallback(TrackingAppCallback _callback)
    {
        this.callback = _callback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        callback.activity.showHelpTicketDialog();
    }
}
