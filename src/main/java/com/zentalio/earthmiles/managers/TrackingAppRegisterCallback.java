/*
 * Handles the server's answer when a tracking app is connected or disconnected. On success, with
 * an open realm, it refetches the tracking apps and the person without listeners. If the app
 * object is still valid, it then runs TrackingAppRegisterTransaction, which tells the
 * TrackingCallback the outcome for the given state. An error status parses the error body and
 * passes its error text to the callback. For CONNECT only, it also logs a connection-failed event
 * with the app's model name and that error.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.models.pojosforwebservice.TrackingAppRegisterResponse;
import com.zentalio.earthmiles.trackers.enums.TrackingAppState;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

import app.trackers.callback.TrackingCallback;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TrackingAppRegisterCallback implements Callback<TrackingAppRegisterResponse>
{
    final Realm               realm;
    final SupportedTrackingApp trackingApp;
    final TrackingAppState     state;
    final TrackingCallback     callback;
    TrackingAppRegisterCallback(Realm realm, SupportedTrackingApp trackingApp, TrackingAppState state, TrackingCallback callback)
    {
        this.realm = realm;
        this.trackingApp = trackingApp;
        this.state = state;
        this.callback = callback;
    }
    @Override
    public void onResponse(Call<TrackingAppRegisterResponse> call, Response<TrackingAppRegisterResponse> response)
    {
        if (response.isSuccessful())
        {
            // In this case the TrackingCallback hears nothing about the success.
            if (realm == null || realm.isClosed())
            {
                // nothing to do here at all
                return;
            }
            // update the tracking apps
            EarthmilesApi.fetchTrackingApps(realm, null);
            EarthmilesApi.savePerson(realm, null);
            // isValid is false once the realm object has been deleted or its realm closed; then
            // the callback is not told of the success.
            if (trackingApp.isValid())
            {
                realm.executeTransaction(new TrackingAppRegisterTransaction(this, response));
            }
        }
        else
        {
            ErrorModel errorParsed = EMRESTClientManager.parseError(response.errorBody());
            // parse out the error and send it
            callback.onError(errorParsed.getError());
            // track the error
            if (state == TrackingAppState.CONNECT)
            {
                String eventName = EMAnalyticsManager.trackingAppConnectionFailed;
                EventPropertiesBuilder properties = new EventPropertiesBuilder();
                properties.addProperty("name", trackingApp.getModelName());
                properties.addProperty("error", errorParsed.getError());
                EMAnalyticsManager.trackEvent(eventName, properties);
            }
        }
    }
    @Override
    public void onFailure(Call<TrackingAppRegisterResponse> call, Throwable t)
    {
        // A transport failure shows a toast and tells the TrackingCallback.
        NetworkErrorToast.showNetworkError(App.getInstance());
        callback.onError(t.getMessage());
    }
}
