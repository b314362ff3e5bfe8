/*
 * Builds a new job each time the job library asks for one by tag; an unknown tag gives null.
 */
package app.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class AppJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch(tag) {
            case "push_notification_job":
                return new PushNotificationJob();
            case "samsung_health_job":
                return new SamsungHealthJob();
            default:
                return null;
        }
    }
}
