package com.zentalio.earthmiles.managers;

import io.realm.M;
import io.realm.U;
import retrofit2.Response;

/**
 * Used after login. It hands the Person body to realm.c, and a non-U body fails the cast.
 */
class PersonLoginCopyTransaction implements M.a_2 {

    final PersonLoginCallback owner;
    final Response response;

    PersonLoginCopyTransaction(PersonLoginCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void a(M realm) {
        realm.c((U)this.response.body());
    }
}
