// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService (not served): a service that
// is told when the push token is (re)issued; starting it tells it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the push token is issued or changes.
     */
    public void onTokenRefresh() {
    }

    /**
     * Tells the service the token was (re)issued.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    /** Not bindable. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
