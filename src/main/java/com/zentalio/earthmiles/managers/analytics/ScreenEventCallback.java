package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import h.u;

/**
 * A non-success HTTP response and a thrown error both report FAILURE with the event, so either one
 * leads to the event being stored.
 */
final class ScreenEventCallback implements h.d_2<Void> {
    final AnalyticsEvent analyticsEvent;

    ScreenEventCallback(AnalyticsEvent event) {
        this.analyticsEvent = event;
    }

    @Override
    public void a(h.b_2<Void> apiVoidApiCall, u<Void> response) {
        // Success passes null, because nothing needs to be kept.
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
