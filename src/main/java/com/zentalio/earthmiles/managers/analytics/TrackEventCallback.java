package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import h.u;

/**
 * Same contract as ScreenEventCallback, for custom events. Any outcome other than a successful
 * response stores the event through responseListener.
 */
final class TrackEventCallback implements h.d_2<Void> {
    final AnalyticsEvent analyticsEvent;

    TrackEventCallback(AnalyticsEvent event) {
        this.analyticsEvent = event;
    }

    @Override
    public void a(h.b_2<Void> apiVoidApiCall, u<Void> response) {
        if (response.d()) {
            EMAnalyticsManager.responseListener.onResult(NetworkResponse.Type.SUCCESS, null);
        } else {
            EMAnalyticsManager.responseListener.onResult(NetworkResponse.Type.FAILURE, analyticsEvent);
        }
    }

    @Override
    public void a(h.b_2<Void> apiVoidApiCall, Throwable t) {
        EMAnalyticsManager.responseListener.onResult(NetworkResponse.Type.FAILURE, analyticsEvent);
    }
}
