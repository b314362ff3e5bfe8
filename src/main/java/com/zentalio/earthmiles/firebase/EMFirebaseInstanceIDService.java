/*
 * When Firebase refreshes the instance ID token, reads the current token, passes it to
 * FcmTokenRegistrar to register through the REST API, and logs it under the tag EMFirebase.
 */
package com.zentalio.earthmiles.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class EMFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        FcmTokenRegistrar.sendFcmToken(this, token);

        Log.d("EMFirebase", "Refreshed FCM Token: " + token);
    }
}
