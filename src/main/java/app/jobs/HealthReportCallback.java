package app.jobs;

import com.evernote.android.job.Job;
import com.zentalio.earthmiles.shealth.ShealthReportingBackgroundService;

/**
 * Writes the upload outcome into slot 0 of the owner's shared results array. A failure asks the
 * job to reschedule. Either outcome then releases the waiting job.
 */
class HealthReportCallback implements ShealthReportingBackgroundService.ReportingCallback {
    private final HealthReportThread owner;

    HealthReportCallback(HealthReportThread healthReportThread) {
        this.owner = healthReportThread;
    }

    @Override
    public void onSuccess() {
        owner.results[0] = Job.Result.SUCCESS;
        owner.latch.countDown();
    }

    @Override
    public void onFailure() {
        owner.results[0] = Job.Result.RESCHEDULE;
        owner.latch.countDown();
    }
}
