/*
 * Button handler for the email dialog. Cancel closes the dialog; confirm strips spaces from the
 * text and sends a Person holding only that email to the update endpoint. The dialog stays open
 * until EmailUpdateCallback handles the reply.
 */
package com.zentalio.earthmiles.profile.activities;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class EmailInputCallback implements AestheticAlertDialog.TextCallback {

    final EmailEditClickListener outerListener;
    final AestheticAlertDialog dialog;

    EmailInputCallback(EmailEditClickListener emailEditClickListener, AestheticAlertDialog alertDialog) {
        this.outerListener = emailEditClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public void onNegative(String text) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(String text) {
        // Every space is removed, not only those at the ends, so "a b c " becomes "abc"; tabs and
        // other whitespace are left as they are.
        String properEmailString = text.replaceAll(" ", "");
        Person newPerson = new Person();
        newPerson.setEmail(properEmailString);

        outerListener.activity.showProgressIndicator();
        // The cleaned string is passed along so the success path shows exactly what was sent.
        EMRESTClientManager.getApiService().updateEmail(newPerson).enqueue(new EmailUpdateCallback(this, properEmailString));
    }
}
