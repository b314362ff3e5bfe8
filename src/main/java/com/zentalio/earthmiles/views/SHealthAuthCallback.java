/*
 * After a successful S Health connection, starts tracking and then syncs data for the main
 * activity, which it reaches through the check callback. A failed connection does nothing.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.shealth.SHealthDataManager;
import com.zentalio.earthmiles.shealth.SHealthHelper;

class SHealthAuthCallback implements SHealthDataManager.SHealthCallback {
    final SHealthCheckCallback checkCallback;

    SHealthAuthCallback(SHealthCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void onSuccess() {
        SHealthHelper.startTracking(this.checkCallback.activity);
        SHealthHelper.syncData(this.checkCallback.activity);
    }

    @Override
    public void onFailure() {

    }
}
