package com.zentalio.earthmiles.shealth;

import android.util.Log;

/**
 * Result of the S Health upload. Both outcomes are only logged, and nothing is logged when
 * response.d() is false.
 */
class HealthDataUploadCallback implements h.d_2<Void> {
    final SHealthDataManager owner;

    HealthDataUploadCallback(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(h.b_2<Void> call, h.u<Void> response) {
        if (response.d()) {
            Log.d("SHEALTH_DATA_RETRIEVER", "Sent SHealth Data successfully");
        }
    }

    @Override
    public void a(h.b_2<Void> call, Throwable error) {
        Log.d("SHEALTH_DATA_RETRIEVER", "Error sending SHealth data!");
    }
}
