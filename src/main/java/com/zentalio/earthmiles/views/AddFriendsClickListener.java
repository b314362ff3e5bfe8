/*
 * Click handler that records an add-friends analytics event and then opens the add-friends screen
 * from the main activity.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.friends.activities.AddFriendsActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

class AddFriendsClickListener implements View.OnClickListener {
    final ActivityMain activity;

    AddFriendsClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is tracked before the new screen starts, and it carries no extra properties.
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedAddFriendsButton, null);
        activity.startActivity(new Intent(activity, AddFriendsActivity.class));
    }
}
