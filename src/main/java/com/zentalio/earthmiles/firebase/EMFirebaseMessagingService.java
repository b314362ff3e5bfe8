package com.zentalio.earthmiles.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class EMFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Only defers to the base class; incoming messages get no handling here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
