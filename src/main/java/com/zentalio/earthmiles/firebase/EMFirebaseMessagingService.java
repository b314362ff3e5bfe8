/*
 * Turns incoming Firebase data messages into a background job: only messages whose data has a
 * "message" entry are handled, and their "message" and "deeplink" values are copied into the
 * extras of a job tagged push_notification_job that is set to start now.
 */
package com.zentalio.earthmiles.firebase;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class EMFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Schedules the push notification job with the message's "message" and "deeplink" data.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        if (data.get("message") != null) {
            PersistableBundleCompat extras = new PersistableBundleCompat();
            extras.putString("message", data.get("message"));
            // data.get returns null when the message carries no "deeplink" entry, and that null is
            // what gets put under the key.
            extras.putString("deeplink", data.get("deeplink"));
            new JobRequest.Builder("push_notification_job").setExtras(extras).startNow().build().schedule();
        }
    }
}
