package com.zentalio.earthmiles.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.managers.tour.TourPreferences;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.worker8_tourguide.Overlay;
import com.zentalio.earthmiles.worker8_tourguide.TourGuide;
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
        if (type == Type.SUCCESS) {
            final GlobalPrefs globalPrefs = (GlobalPrefs) result;

            // Check if we've already seen the tour
            TourPreferences tourPreferences = new TourPreferences(this.activity.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE));

            // Shows only while tourRewardTabDone reads false (the default when unset), so it runs
            // until the flag below is written.
            if (!(Boolean) tourPreferences.tourRewardTabDone().getOr(false)) {
                final BottomBarTab rewardsTab = BottomNavigation.getBottomBar().c(BottomNavigation.tabRewardsId);

                TourGuide mTutorialHandler = TourGuide.a(this.activity);
                mTutorialHandler.a(TourGuide.Technique.Click);

                //Custom background if need.
                com.zentalio.earthmiles.worker8_tourguide.d_2 mBackground =
                        new com.zentalio.earthmiles.worker8_tourguide.d_2();
                // Uses the theme colour for the background, and for the message further down.
                mBackground.a(ContextCompat.getColor(this.activity, R.color.theme_colour));
                mTutorialHandler.a(mBackground);

                //Custom message.
                com.zentalio.earthmiles.worker8_tourguide.e_2 mMessageBuilder =
                        new com.zentalio.earthmiles.worker8_tourguide.e_2();
                mMessageBuilder.b("Rewards");
                mMessageBuilder.a(globalPrefs.getTourMessages().getMePageRewardsIcon());
                mMessageBuilder.c(ContextCompat.getColor(this.activity, R.color.theme_colour));
                mMessageBuilder.a(R.drawable.trophy36);
                mMessageBuilder.d(48);

                mTutorialHandler.a(mMessageBuilder);

                //Custom overlay.
                Overlay mOverlay = new Overlay();
                // Black at alpha 0xAA, about 67% opaque, around the highlighted rewards tab.
                mOverlay.a(Color.parseColor("#AA000000"));

                mTutorialHandler.a(mOverlay);


                //Highlight the tabbar.
                mTutorialHandler.a(rewardsTab);
                // The done flag is written as soon as the tour is built, before any tap, so
                // leaving mid-tour still counts as seen. notificationsDisabled is set too.
                this.activity.tourGuide = mTutorialHandler;

                // Mark tour as viewed
                tourPreferences.tourRewardTabDone().put(true).commit();

                // Notifications should be disabled now
                this.activity.notificationsDisabled = true;
            }
        }
    }
}
