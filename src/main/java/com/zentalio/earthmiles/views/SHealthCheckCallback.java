package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.shealth.SHealthDataManager;

// On a successful response, attempt an S Health connection
class SHealthCheckCallback implements h.d_2<Void> {
    final ActivityMain activity;

    SHealthCheckCallback(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * A new SHealthDataManager is built on each call, so each response with d() true starts a
     * fresh connection attempt.
     */
    @Override
    public void a(h.b_2<Void> call, h.u<Void> response) {
        // Otherwise, and in the failure callback, nothing happens.
        if (response.d()) {
            SHealthDataManager sHealthDataManager = new SHealthDataManager();
            sHealthDataManager.connect(this.activity, new SHealthAuthCallback(this));
        }
    }

    @Override
    public void a(h.b_2<Void> call, Throwable error) {

    }
}
