package com.evernote.android.job;

import android.content.Context;
import android.os.Bundle;

/**
 * Runs a scheduled request's job the way android-job's service does: the job comes from the job
 * creators the app registered, and runs on the calling thread.
 */
public final class JobRunner {

    private JobRunner() {
    }

    /** Creates the request's job through the registered creators and runs it. */
    public static Job.Result run(JobRequest request, Context context) {
        Job job = JobManager.instance().getJobCreatorHolder().createJob(request.getTag());
        return job.setRequest(request, Bundle.EMPTY).setContext(context).runJob();
    }
}
