/*
 * Retrofit callback that ignores both the reply and any failure; logout uses it for its server
 * call.
 */
package com.zentalio.earthmiles.managers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoOpCallback implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Do nothing
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Do nothing
    }

}
