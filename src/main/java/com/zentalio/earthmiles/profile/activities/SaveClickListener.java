/*
 * Disables the done button so a second tap cannot start another save, then saves with true;
 * ProfileUpdateCallback enables the button again.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;

    SaveClickListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doneButton.setEnabled(false);
        activity.saveProfile(true);
    }
}
