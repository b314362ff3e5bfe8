package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Confirm dialog for removing a friend.
 */
class RemoveFriendConfirmListener implements AestheticAlertDialog.ButtonCallback {
    final ActivityPersonInfo activity;
    RemoveFriendConfirmListener(ActivityPersonInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() { }

    @Override
    public void onNegative() {
        // Sent from onNegative, using activity.userId rather than person.getId().
        EMRESTClientManager.getApiService()
                .removeFriend(activity.userId).a(new RemoveFriendCallback(this));
    }
}
