package com.zentalio.earthmiles.shealth;

import android.util.Log;

/**
 * Result of the S Health upload. Both outcomes are only logged, and nothing is logged when
 * response.isSuccessful() is false.
 */
class HealthDataUploadCallback implements retrofit2.Callback<Void> {
    final SHealthDataManager owner;

    HealthDataUploadCallback(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
        if (response.isSuccessful()) {
            Log.d("SHEALTH_DATA_RETRIEVER", "Sent SHealth Data successfully");
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Void> call, Throwable error) {
        Log.d("SHEALTH_DATA_RETRIEVER", "Error sending SHealth data!");
    }
}
