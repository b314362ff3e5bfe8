package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.net.Uri;
import android.view.animation.Animation;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

/**
 * Final landing step: requests S Health status, then opens the main screen, passing any deep-link
 * target.
 */
class LandingAnimationEndListener implements Animation.AnimationListener {
    final ActivityLanding landing;

    LandingAnimationEndListener(ActivityLanding landing) {this.landing = landing;}

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        landing.logoImage.clearAnimation();
        // Sent before the landing is finished.
        EMRESTClientManager.getApiService()
                .shouldReportShealth().enqueue(new TrackingCallback(this));
        Intent intent = new Intent(landing, ActivityMain.class);
        // CLEAR_TOP reuses an existing ActivityMain and drops activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Check if the landing was opened from a deep link
        if (landing.getIntent().getAction() != null && landing.getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            Uri uri = landing.getIntent().getData();
            // A deep link without a host names no tab, so the main screen opens as usual.
            if (uri != null && uri.getHost() != null) {

                String host = uri.getHost();

                // Example: host "RewardDetail" gives tab name "rewarddetail".
                intent.putExtra("intentTabName", host.toLowerCase());
                if (host.equalsIgnoreCase("rewarddetail")) {
                    String rewardidString = uri.getQueryParameter("rewardid");
                    // Example: "42" gives 42L. A missing or non-numeric rewardid opens no detail
                    // screen.
                    try {
                        long rewardid = Long.parseLong(rewardidString);
                        intent.putExtra("intentTabData", rewardid);
                    } catch (NumberFormatException e) {
                        // The main screen then shows the Rewards tab.
                    }
                }

            }
        }
        // Starts main before finishing the landing.
        landing.startActivity(intent);
        landing.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
