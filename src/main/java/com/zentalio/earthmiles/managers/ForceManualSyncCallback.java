package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.models.pojosforwebservice.ForceManualSyncAPIResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a forced manual sync to an optional listener. It passes the server message on success
 * and the parsed error message on an HTTP error. On a transport failure it passes null.
 */
final class ForceManualSyncCallback implements Callback<ForceManualSyncAPIResponse>
{
    String message;
    final NetworkResponse response;
    ForceManualSyncCallback(NetworkResponse response)
    {
        this.response = response;
        // This default is overwritten only by an HTTP error. A transport failure never passes it
        // on and sends null instead.
        message = "Seems like there is a connection issue, try again with a better connection?";
    }
    @Override
    public void onResponse(Call<ForceManualSyncAPIResponse> call, Response<ForceManualSyncAPIResponse> response)
    {
        if (response.d())
        {
            if (this.response != null)
            {
                this.response.onResult(NetworkResponse.Type.SUCCESS, response.a().getMessage());
            }
        }
        else
        {
            // The parsed error message replaces the default, and the same text goes to the
            // listener.
            ErrorModel parsed = EMRESTClientManager.parseError(response.c());
            message = parsed.getMessage();
            if (this.response != null)
            {
                this.response.onResult(NetworkResponse.Type.FAILURE, message);
            }
        }
    }
    @Override
    public void onFailure(Call<ForceManualSyncAPIResponse> call, Throwable t)
    {
        NetworkErrorToast.showNetworkError(App.getInstance());
        if (this.response != null)
        {
            this.response.onResult(NetworkResponse.Type.FAILURE, null);
        }
    }
}
