package app.rewards.detail;

import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.E;
import io.realm.F;
import io.realm.ba;

/**
 * The change set is ignored. Any change only sets owner.reloadPending.
 */
class RewardsLoadedListener implements F<ba<Reward>>
{
    final RewardAdapter owner;

    RewardsLoadedListener(RewardAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(ba<Reward> element, E changeSet)
    {
        owner.reloadPending = true;
    }
}
