/*
 * Schedules and runs the step upload job. onRunJob blocks on a one-count latch until the
 * HealthReportThread callback stores the result in slot 0 and counts down.
 */
package app.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.CountDownLatch;

public class SamsungHealthJob extends Job {

    public static void scheduleJob() {
        JobRequest.Builder builder = new JobRequest.Builder("samsung_health_job");
        builder.startNow();
        builder.build().schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        Result[] results = new Result[1];

        CountDownLatch latch = new CountDownLatch(1);
        new HealthReportThread(this, results, latch).start();
        try {
            // The callback writes results[0] before countDown, so the value read after await is
            // visible here.
            latch.await();
        } catch (InterruptedException e) {
        }
        return results[0];
    }
}
