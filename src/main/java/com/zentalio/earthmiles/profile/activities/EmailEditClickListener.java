/*
 * Opens a text-input dialog for a new email address on the edit screen; EmailInputCallback handles
 * its buttons and sends the update.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class EmailEditClickListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;

    EmailEditClickListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
        dialog.setTitle("Update your email:");
        dialog.setMessageVisible(false);
        dialog.setInputVisible(true);
        dialog.setPositiveText("UPDATE");
        // The current email is only a hint, so the field starts empty, and confirming without
        // typing sends an empty string.
        dialog.setInputHint(activity.person.getEmail());
        dialog.setInputType(EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        dialog.setButtonCallback(new EmailInputCallback(this, dialog));
        dialog.show();
    }
}
