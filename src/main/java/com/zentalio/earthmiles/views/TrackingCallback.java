package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.shealth.SHealthHelper;

/**
 * Starts S Health syncing when the S Health status request succeeds.
 */
class TrackingCallback implements h.d_2<Void> {
    final LandingAnimationEndListener parent;
    TrackingCallback(LandingAnimationEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(h.b_2<Void> call,
                  h.u<Void> response) {
        // Initialize must run before startSync. Other responses and failures are ignored.
        if (response.d()) {
            // This landing is the one finished right after the request is sent.
            SHealthHelper.initialize(parent.landing);
            SHealthHelper.startSync(parent.landing);
        }
    }

    @Override
    public void a(h.b_2<Void> call,
                  Throwable t) { }
}
