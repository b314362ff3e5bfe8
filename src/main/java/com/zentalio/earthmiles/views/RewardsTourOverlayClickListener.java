package com.zentalio.earthmiles.views;

import android.view.View;

import app.search.RewardCategoryFragment;
import app.search.RewardsHostFragment;

// Move on to the next tour step when the reward location tour overlay is clicked
class RewardsTourOverlayClickListener implements View.OnClickListener {
    final RewardLocationTourStep rewardsTour;

    RewardsTourOverlayClickListener(RewardLocationTourStep rewardsTour) {
        this.rewardsTour = rewardsTour;
    }

    @Override
    public void onClick(View v) {
        // Scroll to top of list
        RewardsHostFragment rewardsHostFragment = (RewardsHostFragment) ActivityMain.pagerAdapter.getCachedFragment(1);
        rewardsHostFragment.pager.setCurrentItem(0);
        RewardCategoryFragment rewardsFragment = (RewardCategoryFragment) rewardsHostFragment.pagerAdapter.getCachedFragment(0);
        rewardsFragment.getRecyclerView().scrollToPosition(0);

        // Now show next tour step
        this.rewardsTour.activity.showTourStepTwo();
    }
}
