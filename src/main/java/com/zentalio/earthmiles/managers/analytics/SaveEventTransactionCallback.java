package com.zentalio.earthmiles.managers.analytics;

import io.realm.M;

/**
 * Runs inside the Realm transaction opened by SaveEventTask and writes the failed event to Realm.
 */
class SaveEventTransactionCallback implements M.a_2 {

    final SaveEventTask saveEventTask;

    SaveEventTransactionCallback(SaveEventTask saveEventTask) {
        this.saveEventTask = saveEventTask;
    }

    @Override
    public void a(M realm) {
        realm.b(saveEventTask.analyticsEvent);
    }
}
