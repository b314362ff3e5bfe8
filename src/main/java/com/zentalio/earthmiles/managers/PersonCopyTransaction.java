package com.zentalio.earthmiles.managers;

import io.realm.M;
import io.realm.U;
import retrofit2.Response;

/**
 * Hands the Person body to realm.c. A body that is not a U fails the cast.
 */
class PersonCopyTransaction implements M.a_2 {

    final PersonSaveCallback owner;
    final Response response;

    PersonCopyTransaction(PersonSaveCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void a(M realm) {
        realm.c((U)this.response.body());
    }
}
