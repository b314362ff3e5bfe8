/*
 * Marks the list adapter as needing a reload by setting its reloadPending flag whenever its Realm
 * query results change; neither the results nor the change set is read.
 */
package app.rewards.detail;

import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

class RewardsLoadedListener implements OrderedRealmCollectionChangeListener<RealmResults<Reward>>
{
    final RewardAdapter owner;

    RewardsLoadedListener(RewardAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onChange(RealmResults<Reward> element, OrderedCollectionChangeSet changeSet)
    {
        owner.reloadPending = true;
    }
}
