package com.zentalio.earthmiles.install.receivers;

import com.zentalio.earthmiles.install.models.InstallReferrer;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.RealmManager;

import io.realm.Realm;

/**
 * Wraps the received referrer in a new InstallReferrer and passes it to
 * EarthmilesApi.saveInstallReferrer with the transaction's realm.
 */
class ReferrerSaveTransaction implements RealmManager.RealmTransaction
{
    final EMInstallReceiver receiver;
    final String            referrer;
    ReferrerSaveTransaction(EMInstallReceiver receiver, String referrer)
    {
        this.receiver = receiver;
        this.referrer = referrer;
    }
    @Override
    public void execute(Realm realm)
    {
        // The object is created outside any realm, and saving it is left to saveInstallReferrer.
        InstallReferrer installReferrer = new InstallReferrer();
        installReferrer.setReferrer(referrer);
        EarthmilesApi.saveInstallReferrer(realm, installReferrer);
    }
}
