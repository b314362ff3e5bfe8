/*
 * Runs as a scheduled job that reads a message and an optional deep link from the job's extras and
 * posts them as a notification. showNotification builds the tap target, the notification and, on
 * newer Android versions, its channel. It then posts the notification and records a
 * received-notification analytics event. The notification manager is fetched again on each call
 * and kept in a field.
 */
package app.jobs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evernote.android.job.Job;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.views.ActivityLanding;

public class PushNotificationJob extends Job {

    private NotificationManager notificationManager;

    @Override
    protected Result onRunJob(Params params) {
        // Missing extras come back as null, and a null deep link falls back to the landing screen
        // below. The job returns SUCCESS once showNotification returns.
        String deepLink = (String) params.getExtras().get("deeplink");
        String message = (String) params.getExtras().get("message");
        showNotification(getContext(), message, deepLink);
        return Result.SUCCESS;
    }

    public void showNotification(Context context, String message, String deepLink) {
        Log.d("push_notification_job", "Preparing to send notification...: " + message);
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent;
        // With a deep link, a tap opens whatever activity handles that URI; without one, it opens
        // ActivityLanding directly.
        if (deepLink != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        } else {
            intent = new Intent(context, ActivityLanding.class);
        }

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // This channel ID must match the one created below, or Android 8 and later will not show
        // the notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channelID");
        notificationBuilder.setContentTitle("Greenstride");
        notificationBuilder.setSmallIcon(R.drawable.earthmiles_notification_logo);
        notificationBuilder.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.theme_colour));

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(message);
        notificationBuilder.setStyle(notificationStyle);
        notificationBuilder.setContentText(message);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
        notificationBuilder.setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("channelID", "Greenstride", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed ID 1 means each new notification replaces any earlier one from this code still
        // on screen.
        notificationManager.notify(1, notificationBuilder.build());
        Log.d("push_notification_job", "Notification sent successfully.");

        String notificationReceivedEventName = EMAnalyticsManager.receivedPushNotification;
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        builder.addProperty("notification_message", message);
        EMAnalyticsManager.trackEvent(notificationReceivedEventName, builder);
    }
}
