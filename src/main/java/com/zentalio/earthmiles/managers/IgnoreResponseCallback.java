/*
 * Completion callback for the fitness-app report that TrackingAppsSyncResponse posts; neither an
 * error status nor a transport failure shows anything or retries.
 */
package com.zentalio.earthmiles.managers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// the result of the request is ignored
class IgnoreResponseCallback implements Callback<Void>
{
    final TrackingAppsSyncResponse owner;
    IgnoreResponseCallback(TrackingAppsSyncResponse owner)
    {
        this.owner = owner;
    }
    @Override
    public void onResponse(Call<Void> call, Response<Void> response)
    {
    }
    @Override
    public void onFailure(Call<Void> call, Throwable t)
    {
    }
}
