package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.shealth.SHealthDataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// On a successful response, attempt an S Health connection
class SHealthCheckCallback implements Callback<Void> {
    final ActivityMain activity;

    SHealthCheckCallback(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * A new SHealthDataManager is built on each call, so each successful response starts a
     * fresh connection attempt.
     */
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Otherwise, and in the failure callback, nothing happens.
        if (response.isSuccessful()) {
            SHealthDataManager sHealthDataManager = new SHealthDataManager();
            sHealthDataManager.connect(this.activity, new SHealthAuthCallback(this));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable error) {

    }
}
