package app.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ca;
import android.util.Log;

import com.evernote.android.job.Job;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.views.ActivityLanding;

/**
 * Shows one notification from the job's "message" and "deeplink" extras, then logs a received
 * event.
 */
public class PushNotificationJob extends Job {

    private NotificationManager notificationManager;

    @Override
    protected Result onRunJob(Params params) {
        String deepLink = (String) params.a().b("deeplink");
        String message = (String) params.a().b("message");
        // The job always reports success, so it is never rescheduled from here.
        showNotification(b(), message, deepLink);
        return Result.SUCCESS;
    }

    public void showNotification(Context context, String message, String deepLink) {
        Log.d("push_notification_job", "Preparing to send notification...: " + message);
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent;
        // A deep link opens as an ACTION_VIEW on its URI. Without one, the tap opens the landing
        // screen.
        if (deepLink != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        } else {
            intent = new Intent(context, ActivityLanding.class);
        }

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, 0);

        ca.c_2 notificationBuilder = new ca.c_2(context, "channelID");
        notificationBuilder.c("Greenstride");
        notificationBuilder.b(R.drawable.earthmiles_notification_logo);
        notificationBuilder.a(android.support.v4.content.b_2.a(context, R.color.theme_colour));

        ca.b_2 notificationStyle = new ca.b_2();
        notificationStyle.a(message);
        notificationBuilder.a(notificationStyle);
        notificationBuilder.b(message);

        notificationBuilder.a(pendingIntent);
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notificationBuilder.b().flags |= Notification.FLAG_AUTO_CANCEL;
        notificationBuilder.a(true);

        // The id is always 1, so each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, notificationBuilder.a());
        Log.d("push_notification_job", "Notification sent successfully.");

        String notificationReceivedEventName = EMAnalyticsManager.notificationReceived;
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        builder.addProperty("notification_message", message);
        EMAnalyticsManager.trackEvent(notificationReceivedEventName, builder);
    }
}
