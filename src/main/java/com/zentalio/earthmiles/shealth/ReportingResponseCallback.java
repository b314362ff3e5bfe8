package com.zentalio.earthmiles.shealth;

import com.zentalio.earthmiles.application.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to whether S Health steps should be reported: when they should, they are read and
 * uploaded. Any answer ends the report; no answer at all is a failure.
 */
class ReportingResponseCallback implements Callback<Void> {
    final ShealthReportingBackgroundService.ReportingCallback callback;

    ReportingResponseCallback(ShealthReportingBackgroundService.ReportingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            SHealthHelper.syncData(App.getInstance());
        }
        callback.onSuccess();
    }

    @Override
    public void onFailure(Call<Void> call, Throwable error) {
        callback.onFailure();
    }
}
