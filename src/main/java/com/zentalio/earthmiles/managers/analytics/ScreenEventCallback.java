/*
 * Retrofit callback for a screen-view post. A reply with a 2xx status reports SUCCESS to
 * EMAnalyticsManager.responseListener with a null context. Any other status, or a request that
 * never got a reply, reports FAILURE with the held event, so the listener can keep it in Realm.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ScreenEventCallback implements Callback<Void> {
    final AnalyticsEvent analyticsEvent;

    ScreenEventCallback(AnalyticsEvent event) {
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
