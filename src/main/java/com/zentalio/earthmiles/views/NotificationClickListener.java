/*
 * Click handler that opens the notifications screen from the main activity, with no extras on the
 * intent and no analytics event.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.notifications.activities.NotificationActivity;

class NotificationClickListener implements View.OnClickListener {
    final ActivityMain activity;

    NotificationClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }
}
