/*
 * Callback for a last-time update request. Success writes a debug log line, an error status is
 * passed over silently, and a transport failure shows the network error toast.
 */
package com.zentalio.earthmiles.managers;

import android.util.Log;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LastTimeUpdateCallback implements Callback<Void>
{
    @Override
    public void onResponse(Call<Void> call, Response<Void> response)
    {
        if (response.isSuccessful())
        {
            Log.d("XXX", "Updated Last time");
        }
    }
    @Override
    public void onFailure(Call<Void> call, Throwable t)
    {
        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
