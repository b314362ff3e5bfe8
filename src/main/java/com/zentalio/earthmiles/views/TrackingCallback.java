/*
 * Handles the reply to shouldReportShealth, which LandingAnimationEndListener enqueues when the
 * landing animation ends. A successful response starts SHealthHelper tracking and syncs its data,
 * passing the landing activity as the context.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.shealth.SHealthHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TrackingCallback implements Callback<Void> {
    final LandingAnimationEndListener parent;
    TrackingCallback(LandingAnimationEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<Void> call,
                  Response<Void> response) {
        // Tracking starts before the first sync. Other responses and failures are ignored.
        if (response.isSuccessful()) {
            SHealthHelper.startTracking(parent.landing);
            SHealthHelper.syncData(parent.landing);
        }
    }

    @Override
    public void onFailure(Call<Void> call,
                  Throwable t) { }
}
