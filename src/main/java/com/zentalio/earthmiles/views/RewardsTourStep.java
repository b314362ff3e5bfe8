/*
 * On a successful global-preferences result, shows the rewards step of the first-run tour once. If
 * the stored rewards-tab flag is not set, it builds a click-technique guide with a themed
 * background, a message titled Rewards and a dim overlay, and it highlights the rewards tab. It
 * then stores the guide on the activity, records the step as done and marks notifications as
 * disabled. That done flag is what later lets the reward location step show, since that step runs
 * only after this one.
 */
package com.zentalio.earthmiles.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.managers.tour.TourPreferences;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.worker8_tourguide.Overlay;
import com.zentalio.earthmiles.worker8_tourguide.TourBackground;
import com.zentalio.earthmiles.worker8_tourguide.TourGuide;
import com.zentalio.earthmiles.worker8_tourguide.TourGuideMessage;
import com.roughike.bottombar.BottomBarTab;

import app.main.navigation.BottomNavigation;

// Rewards tour guide overlay
class RewardsTourStep implements NetworkResponse {
    final ActivityMain activity;

    RewardsTourStep(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Type type, Object result) {
        // A non-success result shows nothing and leaves the flag unset, so the step can still show
        // on a later success.
        if (type == Type.SUCCESS) {
            final GlobalPrefs globalPrefs = (GlobalPrefs) result;

            // Check if we've already seen the tour
            TourPreferences tourPreferences = new TourPreferences(this.activity.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE));

            // getOr(false) treats a missing flag as not done, so on a first run the step shows;
            // once the flag is true, every later result skips it.
            if (!(Boolean) tourPreferences.tourRewardTabDone().getOr(false)) {
                final BottomBarTab rewardsTab = BottomNavigation.getBottomBar().getTabWithId(BottomNavigation.tabRewardsId);

                TourGuide mTutorialHandler = TourGuide.init(this.activity);
                mTutorialHandler.setTechnique(TourGuide.Technique.Click);

                //Custom background if need.
                TourBackground mBackground =
                        new TourBackground();
                mBackground.setColor(ContextCompat.getColor(this.activity, R.color.theme_colour));
                mTutorialHandler.setBackground(mBackground);

                //Custom message.
                TourGuideMessage mMessageBuilder =
                        new TourGuideMessage();
                mMessageBuilder.setTitle("Rewards");
                mMessageBuilder.setDescription(globalPrefs.getTourMessages().getMePageRewardsIcon());
                mMessageBuilder.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.theme_colour));
                mMessageBuilder.setImage(R.drawable.trophy36);
                mMessageBuilder.setGravity(Gravity.TOP);

                mTutorialHandler.setMessage(mMessageBuilder);

                //Custom overlay.
                Overlay mOverlay = new Overlay();
                mOverlay.setBackgroundColor(Color.parseColor("#AA000000"));

                mTutorialHandler.setOverlay(mOverlay);


                //Highlight the tabbar.
                mTutorialHandler.playOn(rewardsTab);
                // Stored on the activity, replacing any guide set before.
                this.activity.tourGuide = mTutorialHandler;

                // Mark tour as viewed
                tourPreferences.tourRewardTabDone().put(true).commit();

                // Notifications should be disabled now
                this.activity.notificationsDisabled = true;
            }
        }
    }
}
