/*
 * Dialog click handler that opens the remove-friend confirmation on ActivityPersonInfo only when
 * which equals R.id.action_remove_friend. Any other value is ignored.
 */
package com.zentalio.earthmiles.views;

import android.content.DialogInterface;

import com.zentalio.earthmiles.R;

class RemoveFriendDialogListener implements DialogInterface.OnClickListener {
    final ActivityPersonInfo activity;

    RemoveFriendDialogListener(ActivityPersonInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == R.id.action_remove_friend) {
            activity.showRemoveFriendDialog();
        }
    }
}
