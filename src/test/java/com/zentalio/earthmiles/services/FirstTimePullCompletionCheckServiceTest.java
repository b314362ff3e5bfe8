/*
 * Follows the first-pull check from start to end. startChecks queues the service, which the test
 * runs by hand with onHandleIntent; that run schedules an alarm whose saved intent is handed
 * straight to the receiver. After one poll the server's connection record must read done, an alert
 * naming the tracker must be started and no alarm may remain.
 */
package com.zentalio.earthmiles.services;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.views.AlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstTimePullCompletionCheckServiceTest {

    @Test
    public void theAlarmPollsUntilThePullIsDoneThenShowsItAndStops() {
        BackendServer backend = TestBackend.get();
        signIn("seed-token-alice");
        BackendState.Connection garmin = new BackendState.Connection();
        // The adaptor id must match the one passed to startChecks below, and userId 1 ties the
        // connection to alice.
        garmin.adaptorId = 77;
        garmin.userId = 1;
        garmin.modelName = "Garmin";
        backend.state().connections.add(garmin);
        Application app = RuntimeEnvironment.getApplication();

        FirstTimePullCompletionCheckService.startChecks(app, 77);
        Intent start = shadowOf(app).getNextStartedService();
        // Robolectric records the started service without running it, so onHandleIntent is called
        // here on a created instance with the same intent.
        Robolectric.buildService(FirstTimePullCompletionCheckService.class, start).create().get().onHandleIntent(start);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Intent beat = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        // The alarm's PendingIntent is not fired by any clock here, so its intent is delivered to
        // the receiver by hand.
        new FirstTimePullCompletionCheckTaskReceiver().onReceive(app, beat);
        idle(800);

        // garmin is the same object the backend holds, so this reads the server side.
        assertTrue(garmin.firstTimePullDone);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("We have pulled your activity from Garmin.", alert.getStringExtra("message"));
        // No further alarm is left once the pull is reported done.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
