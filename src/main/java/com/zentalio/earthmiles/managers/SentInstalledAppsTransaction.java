/*
 * Sets the sent-all-installed-apps flag on the stored person, inside the transaction that
 * InstalledAppsCallback runs after the server accepts the report.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.profile.models.Person;

import io.realm.Realm;

class SentInstalledAppsTransaction implements Realm.Transaction
{
    final InstalledAppsCallback syncCallback;
    SentInstalledAppsTransaction(InstalledAppsCallback syncCallback)
    {
        this.syncCallback = syncCallback;
    }
    @Override
    public void execute(Realm realm)
    {
        Person person = EarthmilesApi.getPerson(realm);
        person.setSentAllInstalledApps(true);
    }
}
