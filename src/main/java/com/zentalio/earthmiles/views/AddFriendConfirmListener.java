/*
 * Confirmation handler for sending a friend invite from ActivityPersonInfo. The positive button
 * logs an analytics event with the person's id, then enqueues the send-friend-request call.
 * FriendInviteCallback handles that call's result, reaching the activity through this listener.
 * The negative button does nothing.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class AddFriendConfirmListener implements AestheticAlertDialog.ButtonCallback {
    final ActivityPersonInfo activity;
    AddFriendConfirmListener(ActivityPersonInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
    }

    /**
     * The request is sent from onPositive, the "Yes" button; onNegative does nothing.
     */
    @Override
    public void onPositive() {
        // stats
        String eventName = EMAnalyticsManager.clickedSendFriendNotification;
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        // The id is read from activity.person when the button is pressed, so the person must
        // already be set on the activity; it is sent as a string property.
        builder.addProperty("friend_id", String.valueOf(activity.person.getId()));
        EMAnalyticsManager.trackEvent(eventName, builder);
        // ok send
        EMRESTClientManager.getApiService().sendFriendRequest(activity.person.getId()).enqueue(new FriendInviteCallback(this));
    }
}
