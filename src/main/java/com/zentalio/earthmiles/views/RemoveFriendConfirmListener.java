/*
 * Confirmation handler for removing a friend. The positive button enqueues the unfriend call,
 * which RemoveFriendCallback answers. The negative button does nothing.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class RemoveFriendConfirmListener implements AestheticAlertDialog.ButtonCallback {
    final ActivityPersonInfo activity;
    RemoveFriendConfirmListener(ActivityPersonInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() { }

    @Override
    public void onPositive() {
        // Sent from onPositive, the "Yes" button, using activity.userId rather than person.getId().
        EMRESTClientManager.getApiService()
                .unfriend(activity.userId).enqueue(new RemoveFriendCallback(this));
    }
}
