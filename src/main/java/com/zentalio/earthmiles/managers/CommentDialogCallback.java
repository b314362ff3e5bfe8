package com.zentalio.earthmiles.managers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.application.App;

class CommentDialogCallback extends MaterialDialog.b_2 {

    final BaseActivity owner;

    CommentDialogCallback(BaseActivity owner) {
        this.owner = owner;
    }

    /**
     * Reads commentField at the moment d runs and posts it. b does nothing.
     */
    @Override
    public void d(MaterialDialog dialog) {
        String comment = this.owner.commentField.getText().toString();
        App.getInstance().postRequest(comment, new CommentSubmitCallback(this));
    }

    @Override
    public void b(MaterialDialog dialog) {

    }
}
