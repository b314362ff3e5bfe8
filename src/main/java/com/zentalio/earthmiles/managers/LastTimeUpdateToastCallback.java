/*
 * Same as LastTimeUpdateCallback except that an error status also shows a generic long toast.
 * Success only logs, and a transport failure shows the network error toast.
 */
package com.zentalio.earthmiles.managers;

import android.util.Log;
import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LastTimeUpdateToastCallback implements Callback<Void>
{
    @Override
    public void onResponse(Call<Void> call, Response<Void> response)
    {
        if (response.isSuccessful())
        {
            Log.d("XXX", "Updated Last time");
        }
        else
        {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onFailure(Call<Void> call, Throwable t)
    {
        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
