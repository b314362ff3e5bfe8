package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.install.models.InstallReferrer;
import com.zentalio.earthmiles.notifications.models.Notification;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.vouchers.models.Voucher;

import io.realm.Realm;

/**
 * Transaction that RealmConfigurator runs during logout. It passes these six model classes to
 * realm.delete one after another. A model class missing from this list is not covered by that step.
 */
class ClearUserDataTransaction implements Realm.Transaction {

    final RealmConfigurator configurator;

    ClearUserDataTransaction(RealmConfigurator configurator) {
        this.configurator = configurator;
    }

    @Override
    public void execute(Realm realm) {
        realm.delete(Person.class);
        realm.delete(Reward.class);
        realm.delete(Feed.class);
        realm.delete(Voucher.class);
        realm.delete(Notification.class);
        realm.delete(InstallReferrer.class);
    }
}
