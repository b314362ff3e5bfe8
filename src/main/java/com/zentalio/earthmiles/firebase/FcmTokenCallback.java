/*
 * Handles the result of the device registration call: any HTTP response goes to analytics, as
 * registeredForPush for a 2xx status and failedPushRegistration otherwise, so a 404 is only
 * tracked and shows nothing. A network or conversion failure instead shows a network error toast
 * using the stored context.
 */
package com.zentalio.earthmiles.firebase;

import android.content.Context;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class FcmTokenCallback implements Callback<Void> {
    final Context context;

    FcmTokenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<Void> apiCall, Response<Void> apiResponse) {
        if (apiResponse.isSuccessful()) {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.registeredForPush, null);
        } else {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.failedPushRegistration, null);
        }
    }

    @Override
    public void onFailure(Call<Void> apiCall, Throwable t) {
        NetworkErrorToast.showNetworkError(context);
    }
}
