package com.zentalio.earthmiles.managers;

import io.realm.Realm;

/**
 * RealmManager transaction that wraps ClearUserDataTransaction. EarthmilesApi.logout runs it
 * after the prefs are cleared.
 */
final class RealmConfigurator implements RealmManager.RealmTransaction {

    @Override
    public void execute(Realm realm) {
        realm.executeTransaction(new ClearUserDataTransaction(this));
    }

}
