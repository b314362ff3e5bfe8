/*
 * Once global preferences load successfully, starts a guided-tour highlight over the first reward
 * card in the main activity's rewards tab. It reaches the list through the main pager's cached
 * fragment at index 1 and that fragment's cached category page at index 0. It then locks the
 * list's scrolling and plays a click-style tour whose description comes from the loaded tour
 * messages. Nothing happens on a non-success result or when the list has no laid-out row yet.
 */
package com.zentalio.earthmiles.views;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.search.RewardCategoryFragment;
import app.search.RewardsHostFragment;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.EMLinearLayoutManager;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.worker8_tourguide.Overlay;
import com.zentalio.earthmiles.worker8_tourguide.TourBackground;
import com.zentalio.earthmiles.worker8_tourguide.TourGuide;
import com.zentalio.earthmiles.worker8_tourguide.TourGuideMessage;

class TourGuideStarter implements NetworkResponse {

    final ActivityMain main;

    TourGuideStarter(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onResult(Type type, Object data) {
        if (type==Type.SUCCESS){
            GlobalPrefs globalPrefs = (GlobalPrefs)data;
            // The casts require the rewards host at index 1 of the main pager and a category
            // fragment at index 0 of its inner pager.
            RewardsHostFragment rewardsHostFragment = (RewardsHostFragment)ActivityMain.pagerAdapter.getCachedFragment(1);
            RewardCategoryFragment rewardCategoryFragment = (RewardCategoryFragment)rewardsHostFragment.pagerAdapter.getCachedFragment(0);
            RecyclerView recyclerView = rewardCategoryFragment.getRecyclerView();
            // getChildAt(0) returns the first laid-out row, or null when the list has no rows on
            // screen.
            View child = recyclerView.getChildAt(0);
            if (child!=null){
                EMLinearLayoutManager emLinearLayoutManager = ((EMLinearLayoutManager) recyclerView.getLayoutManager());
                // Scrolling is turned off while the tour highlights the card.
                emLinearLayoutManager.disableScrolling();

                // Sets the activity's list-refresh flag when the tour starts.
                main.needsListRefresh = true;

                TourGuide tourGuide = TourGuide.init(main);
                tourGuide.setTechnique(TourGuide.Technique.Click);
                TourBackground background = new TourBackground();
                background.setColor(ContextCompat.getColor(main, R.color.theme_colour));
                tourGuide.setBackground(background);
                TourGuideMessage tourGuideMessage = new TourGuideMessage();
                tourGuideMessage.setTitle("Rewards");
                tourGuideMessage.setDescription(globalPrefs.getTourMessages().getRewardsListPageRewardCard());
                tourGuideMessage.setBackgroundColor(ContextCompat.getColor(main, R.color.theme_colour));
                tourGuide.setMessage(tourGuideMessage);
                Overlay overlay = new Overlay();
                // The colour is black at alpha 0xAA, which is 170 of 255, roughly two-thirds
                // opaque.
                overlay.setBackgroundColor(Color.parseColor("#AA000000"));
                overlay.setStyle(Overlay.Style.Rectangle);
                tourGuide.setOverlay(overlay);
                tourGuide.playOn(child);
                // The tour guide and the notifications flag are set on the activity only after
                // playOn has started the tour.
                main.tourGuide = tourGuide;
                main.notificationsDisabled = true;
            }
        }
    }
}
