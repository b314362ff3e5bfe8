/*
 * Exercises the push path against the backend replacement, signed in as the seed user behind
 * seed-token-alice. Device registration is checked from two starting points, the instance-id
 * service and creation of ActivityMain, by reading the devices list the backend recorded. For
 * messages, the push helper delivers an intent to the messaging service, then runs the job it
 * scheduled synchronously through JobRunner instead of waiting for a scheduler, and reads the
 * posted notification to check its text and the intent its tap fires.
 */
package com.zentalio.earthmiles.firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobRunner;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.views.ActivityLanding;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
        signIn("seed-token-alice");
    }

    /** Delivers a push message, then runs the one job it scheduled and returns the notification shown. */
    private Notification push(Intent message) {
        // Cancelling older requests first leaves only this message's job under the tag, so
        // iterator().next() below cannot pick a job from an earlier push.
        JobManager.instance().cancelAllForTag("push_notification_job");
        Robolectric.buildService(EMFirebaseMessagingService.class, message).create().startCommand(0, 1);
        JobRequest request = JobManager.instance().getAllJobRequestsForTag("push_notification_job").iterator().next();
        assertEquals(Job.Result.SUCCESS, JobRunner.run(request, app));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Id 1 is the id the notification is read under for every message; the channel check
        // confirms the channel was created, which Android requires from API 26 on.
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        return notification;
    }

    @Test
    public void theTokenIsRegisteredOnRefreshAndFromTheMainScreen() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(EMFirebaseInstanceIDService.class).create().startCommand(0, 1);
        idle(500);
        BackendState.Device device = backend.state().devices.get(0);
        assertEquals(token, device.registrationId);
        assertEquals("FCM", device.cloudMessageType);
        // User 1 is the account that setUp signs in with seed-token-alice, so the registration is
        // tied to the signed-in user.
        assertEquals(1, device.userId);

        // Emptying the list makes the next assertion prove that creating ActivityMain registers
        // the token on its own, apart from the service run above.
        backend.state().devices.clear();
        Robolectric.buildActivity(ActivityMain.class).create();
        idle(500);
        assertEquals(token, backend.state().devices.get(0).registrationId);
    }

    @Test
    public void aMessageIsShownAndItsTapOpensTheDeepLinkOrTheLandingScreen() {
        Notification withLink = push(new Intent().putExtra("message", "Your steps are in").putExtra("deeplink", "emta://fitbit?k=v"));
        assertEquals("Your steps are in", shadowOf(withLink).getContentText().toString());
        Intent tap = shadowOf(withLink.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("emta://fitbit?k=v", tap.getDataString());

        Notification plain = push(new Intent().putExtra("message", "Hello"));
        // Without a deeplink extra the tap intent targets ActivityLanding explicitly; with one it
        // is an ACTION_VIEW on the link's URI.
        assertEquals(ActivityLanding.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
