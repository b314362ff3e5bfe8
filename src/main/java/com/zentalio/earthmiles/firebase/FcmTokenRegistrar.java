/*
 * Builds the registerAndroidDevice call with the token and the "FCM" type string and enqueues it,
 * so the request runs asynchronously and FcmTokenCallback handles the result with the given
 * context.
 */
package com.zentalio.earthmiles.firebase;

import android.content.Context;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

import retrofit2.Call;

public class FcmTokenRegistrar {
    public static void sendFcmToken(Context context, String fcmToken) {
        Call<Void> registerTokenRequest = EMRESTClientManager.getApiService().registerAndroidDevice(fcmToken, "FCM");
        registerTokenRequest.enqueue(new FcmTokenCallback(context));
    }
}
