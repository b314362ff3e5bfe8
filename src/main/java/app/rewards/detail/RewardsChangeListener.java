/*
 * Keeps the detail pager in step with the Realm rewards query: each change notification calls
 * notifyDataSetChanged on the adapter without reading the change set's insert, delete or modify
 * ranges.
 */
package app.rewards.detail;

import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

class RewardsChangeListener implements OrderedRealmCollectionChangeListener<RealmResults<Reward>> {
    final RewardDetailPagerAdapter host;

    RewardsChangeListener(RewardDetailPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onChange(RealmResults<Reward> collection, OrderedCollectionChangeSet changeSet) {
        this.host.notifyDataSetChanged();
    }
}
