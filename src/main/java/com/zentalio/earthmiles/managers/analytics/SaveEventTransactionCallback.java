/*
 * Write-transaction body that copies the event held by its SaveEventTask into Realm inside
 * executeTransaction.
 */
package com.zentalio.earthmiles.managers.analytics;

import io.realm.Realm;

class SaveEventTransactionCallback implements Realm.Transaction {

    final SaveEventTask saveEventTask;

    SaveEventTransactionCallback(SaveEventTask saveEventTask) {
        this.saveEventTask = saveEventTask;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(saveEventTask.analyticsEvent);
    }
}
