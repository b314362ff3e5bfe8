package app.rewards.detail;

import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.E;
import io.realm.F;
import io.realm.ba;

class RewardsChangeListener implements F<ba<Reward>> {
    final RewardDetailPagerAdapter host;

    RewardsChangeListener(RewardDetailPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void a(ba<Reward> collection, E changeSet) {
        this.host.refreshRewards();
    }
}
