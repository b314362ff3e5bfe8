package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;

import io.realm.Realm;
import retrofit2.Response;

/**
 * Replaces the stored global prefs with the reply body. The delete and the insert run in one realm
 * transaction.
 */
class GlobalPrefsSaveTransaction implements Realm.Transaction {

    final GlobalPrefsCallback callback;
    final Response response;

    GlobalPrefsSaveTransaction(GlobalPrefsCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    /**
     * The reply body is cast to RealmModel, so it must be an instance of that type.
     */
    @Override
    public void execute(Realm realm) {
        // Clear all current global-prefs
        realm.where(GlobalPrefs.class).findAll().deleteAllFromRealm();
        // Save the received global-prefs
        realm.copyToRealm((io.realm.RealmModel) response.body());
    }
}
