// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (not served): a caller
// delivers a push message by starting the service with the message data as intent extras.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called for each delivered message.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Delivers the intent's extras as a message.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        return START_NOT_STICKY;
    }

    /** Not bindable. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
