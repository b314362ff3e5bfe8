/*
 * Realm change listener that refreshes the reward location label from the activity's person
 * whenever the observed object changes.
 */
package com.zentalio.earthmiles.views;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;

class RewardLocationListener implements RealmObjectChangeListener<RealmModel> {
    final ActivityMain activity;

    RewardLocationListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmModel results, ObjectChangeSet changeSet) {
        // Skips the update once the person is no longer valid, for example after it is deleted or
        // its realm closes.
        if (this.activity.person.isValid()) {
            this.activity.rewardLocationTextView.setText(this.activity.person.getRewardLocation());
        }
    }
}
