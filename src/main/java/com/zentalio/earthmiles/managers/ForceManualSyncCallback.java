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
 * and the parsed error message on an HTTP error. On a transport failure, or an error body that
 * cannot be read, it passes the default connection message.
 */
final class ForceManualSyncCallback implements Callback<ForceManualSyncAPIResponse>
{
    String message;
    final NetworkResponse response;
    ForceManualSyncCallback(NetworkResponse response)
    {
        this.response = response;
        // This default is overwritten only by a readable HTTP error. A transport failure passes it
        // on.
        message = "Seems like there is a connection issue, try again with a better connection?";
    }
    @Override
    public void onResponse(Call<ForceManualSyncAPIResponse> call, Response<ForceManualSyncAPIResponse> response)
    {
        if (response.isSuccessful())
        {
            if (this.response != null)
            {
                this.response.onResult(NetworkResponse.Type.SUCCESS, response.body().getMessage());
            }
        }
        else
        {
            // The parsed error message replaces the default, and the same text goes to the
            // listener.
            ErrorModel parsed = EMRESTClientManager.parseError(response.errorBody());
            message = parsed != null ? parsed.getMessage() : message;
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
            this.response.onResult(NetworkResponse.Type.FAILURE, message);
        }
    }
}
