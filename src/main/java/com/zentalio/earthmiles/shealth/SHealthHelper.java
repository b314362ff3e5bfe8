package com.zentalio.earthmiles.shealth;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts and stops the periodic S Health upload (SHealthPeriodicTaskReceiver) and uploads the
 * steps at once.
 */
public class SHealthHelper {
    /**
     * S Health was connected: uploads from now on, starting at once.
     */
    public static void onSHealthTransaction(Activity activity) {
        startTracking(activity);
        syncData(activity);
    }

    /**
     * S Health was disconnected: stops the periodic upload.
     */
    public static void onSHealthLinked(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(periodicTask(activity));
    }

    /**
     * Arms an inexact hourly alarm that reaches SHealthPeriodicTaskReceiver.
     */
    public static void startTracking(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, periodicTask(context));
    }

    /**
     * Reads the daily steps from the store and uploads them.
     */
    public static void syncData(Context context) {
        new SHealthDataManager().syncData(context.getApplicationContext());
    }

    /**
     * The broadcast the periodic alarm sends.
     */
    static PendingIntent periodicTask(Context context) {
        Intent intent = new Intent(context, SHealthPeriodicTaskReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
