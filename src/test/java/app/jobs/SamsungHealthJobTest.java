/*
 * Tests that the scheduled Samsung Health job uploads stored step counts only when the user has
 * that connection. Each test fires a receiver, which schedules the job under its tag.
 * runScheduledJob then runs the job on a background thread while pumping the main looper, where
 * the backend's replies are delivered. Finally the test checks the backend's step store for user
 * 1.
 */
package app.jobs;

import android.app.Application;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobRunner;
import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.shealth.BootAndUpdateReceiver;
import com.zentalio.earthmiles.shealth.SHealthPeriodicTaskReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.addSteps;
import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SamsungHealthJobTest {

    /** Runs the one scheduled S Health job on its own thread, as android-job does, while replies land. */
    private static Job.Result runScheduledJob(Application app) throws Exception {
        // Takes the first request scheduled under the tag; if the receiver scheduled none,
        // iterator().next() throws NoSuchElementException.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag("samsung_health_job").iterator().next();
        // A one-element array because the lambda cannot assign to a local variable.
        Job.Result[] result = new Job.Result[1];
        Thread job = new Thread(() -> result[0] = JobRunner.run(request, app));
        job.start();
        // Pumps the looper in 50 ms slices, at most 100 times (about 5 s), while the job thread
        // runs; if the thread outlives that, result[0] can still be null.
        for (int i = 0; i < 100 && job.isAlive(); i++) {
            idle(50);
        }
        // A further 800 ms lets replies posted near the job's end be handled before the backend is
        // checked.
        idle(800);
        return result[0];
    }

    @Test
    public void afterABootTheJobUploadsTheStoredSteps() throws Exception {
        BackendServer backend = TestBackend.get();
        signIn("seed-token-alice");
        // Adds a Samsung Health connection for user 1, the user whose step store is checked below;
        // the second test adds none.
        BackendState.Connection shealth = new BackendState.Connection();
        shealth.userId = 1;
        shealth.modelName = "SHealth";
        backend.state().connections.add(shealth);
        // Grants read permission for step counts through the health SDK's permission manager
        // before the job tries to read them.
        new HealthPermissionManager(null).requestPermissions(Collections.singleton(new HealthPermissionManager.PermissionKey(
                HealthConstants.StepCount.HEALTH_DATA_TYPE, HealthPermissionManager.PermissionType.READ)), null);
        // The returned day, formatted yyyy-MM-dd in UTC, is the key the backend is expected to
        // store the steps under.
        String day = addSteps(3, 2500);
        Application app = RuntimeEnvironment.getApplication();

        new BootAndUpdateReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(Job.Result.SUCCESS, runScheduledJob(app));
        // The step store is keyed first by user id, then by day.
        assertEquals(Long.valueOf(2500), backend.state().steps.get(1L).get(day));
    }

    @Test
    public void thePeriodicJobUploadsNothingWhileSamsungHealthIsNotConnected() throws Exception {
        BackendServer backend = TestBackend.get();
        signIn("seed-token-alice");
        addSteps(4, 1000);
        Application app = RuntimeEnvironment.getApplication();

        // No connection is added here, so the job still reports SUCCESS, but user 1 must have no
        // step map at all.
        new SHealthPeriodicTaskReceiver().onReceive(app, new Intent());
        assertEquals(Job.Result.SUCCESS, runScheduledJob(app));
        assertNull(backend.state().steps.get(1L));
    }
}
