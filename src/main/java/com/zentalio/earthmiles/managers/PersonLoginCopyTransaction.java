package com.zentalio.earthmiles.managers;

import io.realm.Realm;
import io.realm.RealmModel;
import retrofit2.Response;

/**
 * Used after login. It hands the Person body to realm.copyToRealmOrUpdate, and a non-RealmModel
 * body fails the cast.
 */
class PersonLoginCopyTransaction implements Realm.Transaction {

    final PersonLoginCallback owner;
    final Response response;

    PersonLoginCopyTransaction(PersonLoginCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void execute(Realm realm) {
        realm.copyToRealmOrUpdate((RealmModel)this.response.body());
    }
}
