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
import com.zentalio.earthmiles.worker8_tourguide.TourGuideMessage;

// Rewards location tour guide overlay
class RewardLocationTourStep implements NetworkResponse {
    final ActivityMain activity;

    RewardLocationTourStep(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Type type, Object result) {
        if (type == Type.SUCCESS) {
            final GlobalPrefs globalPrefs = (GlobalPrefs) result;

            // Check if we've already seen the tour
            TourPreferences tourPreferences = new TourPreferences(this.activity.getSharedPreferences(App.preferencesName,
                    Context.MODE_PRIVATE));
            // Make sure reward location tour isn't already done
            // Show reward location tour only after rewards tour
            if (!(Boolean) tourPreferences.tourRewardLocationTabDone().getOr(false) &&
                    (Boolean) tourPreferences.tourRewardTabDone().getOr(false)) {
                // Reached only when the rewards tour is done and this one is not; both flags read
                // false when unset. That makes this step follow the rewards tour.
                TourGuide mTutorialHandler = TourGuide.init(this.activity);
                mTutorialHandler.setTechnique(TourGuide.Technique.Click);

                //Custom message.
                TourGuideMessage mMessageBuilder =
                        new TourGuideMessage();
                mMessageBuilder.setTitle("Reward Location");
                mMessageBuilder.setDescription(globalPrefs.getTourMessages().getRewardsListPageLocationIcon());
                mMessageBuilder.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.theme_colour));
                // Unlike the tab tours, no background or gravity is set here.
                mMessageBuilder.setImage(R.drawable.pin56);

                mTutorialHandler.setMessage(mMessageBuilder);

                //Custom overlay.
                Overlay mOverlay = new Overlay();
                mOverlay.setBackgroundColor(Color.parseColor("#AA000000"));
                // Tapping the overlay scrolls the rewards list to the top and then shows step two.
                mOverlay.setOnClickListener(new RewardsTourOverlayClickListener(this));

                mTutorialHandler.setOverlay(mOverlay);

                //Highlight the reward location layout
                mTutorialHandler.playOn(this.activity.rewardLocationChooserLayout);
                // Highlights the location chooser layout rather than a tab. The done flag is
                // written right away and notificationsDisabled is set.
                this.activity.tourGuide = mTutorialHandler;

                // Mark tour as viewed
                tourPreferences.tourRewardLocationTabDone().put(true).commit();

                // Notifications should be disabled now
                this.activity.notificationsDisabled = true;
            }
        }
    }
}
