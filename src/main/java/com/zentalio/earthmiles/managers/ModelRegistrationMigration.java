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
 * realm.a one after another. A model class missing from this list is not covered by that step.
 */
class ModelRegistrationMigration implements Realm.Transaction {

    final RealmConfigurator configurator;

    ModelRegistrationMigration(RealmConfigurator configurator) {
        this.configurator = configurator;
    }

    @Override
    public void execute(Realm realm) {
        realm.a(Person.class);
        realm.a(Reward.class);
        realm.a(Feed.class);
        realm.a(Voucher.class);
        realm.a(Notification.class);
        realm.a(InstallReferrer.class);
    }
}
