package app.rewards.detail;

import android.support.v4.view.ViewPager;

import app.search.RewardsHostFragment;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.rewards.enums.RewardActionState;
import com.zentalio.earthmiles.rewards.models.Reward;

class RewardPageChangeListener implements ViewPager.OnPageChangeListener {
    final RewardDetailPagerAdapter host;

    RewardPageChangeListener(RewardDetailPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Dismisses the tour once. Clearing tourShown keeps later scroll callbacks from repeating
        // it.
        if (this.host.tourShown && this.host.tourGuide != null) {
            this.host.tourGuide.cleanUp();
            this.host.tourShown = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        Reward oldReward = host.reward;

        // The reward and action state are set before updateHeader and the toolbar refresh run.
        host.reward = this.host.rewards.get(position);
        host.actionState = RewardActionState.determineState(host.reward);
        host.updateHeader();
        // Example: with 10 rewards, selecting position 8 gives diff 2 and starts a fetch, and
        // position 9 starts another. No fetch starts while currentUrl is null.
        int diff = this.host.rewards.size() - position;
        // Load the next page when close to the end of the list
        if (diff < 3) {
            if (RewardsHostFragment.currentUrl != null) {
                // RewardsPageResponse hides this progress whatever the result.
                host.activity.showProgressIndicator();
                EarthmilesApi.fetchRewards(this.host.activity.getRealm(),
                        RewardsHostFragment.currentUrl, false, new RewardsPageResponse(this));
            }
        }

        if (this.host.activity.getToolbarMenu() != null) {
            host.activity.refreshToolbarMenu();
        }

        EventPropertiesBuilder properties = new EventPropertiesBuilder();
        // Screen properties are set before trackScreenTime so the view event carries the reward
        // id.
        properties.addProperty("reward_id", String.valueOf(host.getReward().getId()));
        host.activity.setEventProperties(properties);
        host.activity.trackScreenTime();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
