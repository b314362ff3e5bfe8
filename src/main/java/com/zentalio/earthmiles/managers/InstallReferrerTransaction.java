/*
 * Stores a single InstallReferrer. Every existing row is deleted and then the given object is
 * copied in, so the table holds exactly one row after the transaction.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.install.models.InstallReferrer;

import io.realm.Realm;

final class InstallReferrerTransaction implements Realm.Transaction
{
    final InstallReferrer referrer;
    InstallReferrerTransaction(InstallReferrer referrer)
    {
        this.referrer = referrer;
    }
    @Override
    public void execute(Realm realm)
    {
        // keep only the latest referrer
        realm.where(InstallReferrer.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(referrer);
    }
}
