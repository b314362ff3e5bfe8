package app.jobs;

import android.os.SystemClock;

import com.evernote.android.job.Job;
import com.zentalio.earthmiles.shealth.ShealthReportingBackgroundService;

import java.util.concurrent.CountDownLatch;

/**
 * Starts the step upload away from the job's thread; its callback releases the latch that the job
 * waits on.
 */
class HealthReportThread extends Thread {
    private final SamsungHealthJob job;
    final Job.Result[] results;
    final CountDownLatch latch;

    HealthReportThread(SamsungHealthJob job, Job.Result[] results, CountDownLatch latch) {
        this.job = job;
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void run() {
        ShealthReportingBackgroundService.uploadSteps(new HealthReportCallback(HealthReportThread.this));
    }
}
