/*
 * Retrofit callback for a custom-event post that works like ScreenEventCallback. A 2xx reply
 * reports SUCCESS to EMAnalyticsManager.responseListener with no context. A non-2xx reply or a
 * transport error reports FAILURE with the held event, which that listener then stores in Realm.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TrackEventCallback implements Callback<Void> {
    final AnalyticsEvent analyticsEvent;

    TrackEventCallback(AnalyticsEvent event) {
        this.analyticsEvent = event;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            EMAnalyticsManager.responseListener.onResult(NetworkResponse.Type.SUCCESS, null);
        } else {
            EMAnalyticsManager.responseListener.onResult(NetworkResponse.Type.FAILURE, analyticsEvent);
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EMAnalyticsManager.responseListener.onResult(NetworkResponse.Type.FAILURE, analyticsEvent);
    }
}
