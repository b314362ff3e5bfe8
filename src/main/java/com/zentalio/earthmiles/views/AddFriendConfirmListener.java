package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Confirm dialog for sending a friend request.
 */
class AddFriendConfirmListener implements AestheticAlertDialog.ButtonCallback {
    final ActivityPersonInfo activity;
    AddFriendConfirmListener(ActivityPersonInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
    }

    /**
     * The request is sent from onNegative; onPositive does nothing.
     */
    @Override
    public void onNegative() {
        // stats
        String eventName = EMAnalyticsManager.clickedSendFriendNotification;
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        // The friend id is sent as a string property.
        builder.addProperty("friend_id", String.valueOf(activity.person.getId()));
        // The event is tracked before the request is sent, so it is recorded even if the request
        // fails.
        EMAnalyticsManager.trackEvent(eventName, builder);
        // ok send
        EMRESTClientManager.getApiService().sendFriendRequest(activity.person.getId()).a(new FriendInviteCallback(this));
    }
}
