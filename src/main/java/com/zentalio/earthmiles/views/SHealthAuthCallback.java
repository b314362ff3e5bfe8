package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.shealth.SHealthDataManager;
import com.zentalio.earthmiles.shealth.SHealthHelper;

/**
 * Reaches ActivityMain through the SHealthCheckCallback that created it.
 */
class SHealthAuthCallback implements SHealthDataManager.SHealthCallback {
    final SHealthCheckCallback activity;

    SHealthAuthCallback(SHealthCheckCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Tracking starts before the first sync. Auth failure does nothing.
        SHealthHelper.startTracking(this.activity.activity);
        SHealthHelper.syncData(this.activity.activity);
    }

    @Override
    public void onFailure() {

    }
}
