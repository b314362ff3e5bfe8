/*
 * On a successful global-preferences result, selects the rewards tab and then runs the profile
 * step of the first-run tour. This step is a click-technique guide with a themed background, a
 * message whose text comes from the preferences' me-icon tour message, and a dim overlay, and it
 * highlights the me tab. The guide is stored on the activity, the me-tab tour is recorded as done
 * and notifications are flagged as disabled. No done-flag is read before this step shows.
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

// Show profile tour guide overlay
class ProfileTourStep implements NetworkResponse {
    final ActivityMain activity;

    ProfileTourStep(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Type type, Object result) {
        // Any non-success result leaves the tour, the stored flag and the notifications flag
        // untouched.
        if (type == Type.SUCCESS) {
            final GlobalPrefs globalPrefs = (GlobalPrefs) result;
            this.activity.selectRewardsTab();

            // The tab is looked up by id before the guide is built; playOn() highlights it later.
            final BottomBarTab meTab = BottomNavigation.getBottomBar().getTabWithId(BottomNavigation.tabMeId);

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
            mMessageBuilder.setTitle("Your profile");
            mMessageBuilder.setDescription(globalPrefs.getTourMessages().getMePageMeIcon());
            mMessageBuilder.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.theme_colour));
            mMessageBuilder.setImage(R.drawable.profile_icon);
            mMessageBuilder.setGravity(Gravity.TOP);

            mTutorialHandler.setMessage(mMessageBuilder);

            //Custom overlay.
            Overlay mOverlay = new Overlay();
            mOverlay.setBackgroundColor(Color.parseColor("#AA000000"));

            mTutorialHandler.setOverlay(mOverlay);


            //Highlight the tabbar.
            mTutorialHandler.playOn(meTab);
            // Stored on the activity, replacing any guide set by an earlier step.
            this.activity.tourGuide = mTutorialHandler;

            // Mark tour as viewed
            TourPreferences tourPreferences = new TourPreferences(this.activity.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE));
            tourPreferences.tourMeTabDone().put(true).commit();

            // Notifications should be disabled now
            this.activity.notificationsDisabled = true;
        }
    }
}
