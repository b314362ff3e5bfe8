package com.zentalio.earthmiles.managers;

import io.realm.Realm;
import io.realm.RealmModel;
import retrofit2.Response;

/**
 * Hands the Person body to realm.copyToRealmOrUpdate. A body that is not a RealmModel fails
 * the cast.
 */
class PersonCopyTransaction implements Realm.Transaction {

    final PersonSaveCallback owner;
    final Response response;

    PersonCopyTransaction(PersonSaveCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void execute(Realm realm) {
        realm.copyToRealmOrUpdate((RealmModel)this.response.body());
    }
}
