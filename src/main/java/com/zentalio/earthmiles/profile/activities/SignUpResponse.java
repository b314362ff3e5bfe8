/*
 * Receives the result of a sign-up request made by ActivityAboutUserSignUp and, after hiding its
 * progress indicator, either moves on to the main and tracking-apps screens or re-enables the done
 * button.
 */
package com.zentalio.earthmiles.profile.activities;

import android.content.Intent;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.trackers.activities.TrackingAppsActivity;
import com.zentalio.earthmiles.views.ActivityMain;

class SignUpResponse implements NetworkResponse {

    final ActivityAboutUserSignUp activity;

    SignUpResponse(ActivityAboutUserSignUp activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Type type, Object o) {
        this.activity.hideProgressIndicator();
        if (type == Type.SUCCESS) {
            Intent mainIntent = new Intent(this.activity, ActivityMain.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Intent trackingAppsIntent = new Intent(this.activity, TrackingAppsActivity.class);
            trackingAppsIntent.putExtra("isFromRegistration", true);

            // Main is started first with the clear-task flags so it becomes the root of a fresh
            // task; tracking apps then opens on top of it.
            this.activity.startActivity(mainIntent);
            this.activity.startActivity(trackingAppsIntent);
        } else {
            this.activity.doneButton.setEnabled(true);
        }
    }
}
