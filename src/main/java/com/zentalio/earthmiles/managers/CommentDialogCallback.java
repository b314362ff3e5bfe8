/*
 * Button handler for the help comment dialog. On the positive button it reads the owner activity's
 * helpTicketText and sends it with App.postRequest. It leaves the result to a
 * CommentSubmitCallback, which gets the same text.
 */
package com.zentalio.earthmiles.managers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.application.App;

class CommentDialogCallback extends MaterialDialog.ButtonCallback {

    final BaseActivity owner;

    CommentDialogCallback(BaseActivity owner) {
        this.owner = owner;
    }

    /**
     * Reads helpTicketText at the moment onPositive runs and posts it. onNegative does nothing.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        String comment = this.owner.helpTicketText.getText().toString();
        App.getInstance().postRequest(comment, new CommentSubmitCallback(this, comment));
    }

    @Override
    public void onNegative(MaterialDialog dialog) {

    }
}
