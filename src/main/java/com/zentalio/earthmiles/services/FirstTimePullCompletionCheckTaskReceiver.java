/*
 * Keeps a repeating alarm that asks the server whether the first-time pull has finished for the
 * adapter ids held in shared preferences. startStatusChecks arms the alarm once, onReceive turns
 * each heartbeat broadcast into a status request, and FirstTimePullStatusCallback rewrites the
 * stored ids and calls stopStatusChecks when none remain. The stored id set is the state shared by
 * the service, this receiver and the callback.
 */
package com.zentalio.earthmiles.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirstTimePullCompletionCheckTaskReceiver extends BroadcastReceiver {
    private void checkPullStatus(Context context) {
        // Ids are read fresh on each tick, so ids added by startChecks or removed by the callback
        // take effect on the next alarm.
        ArrayList<Long> adapterIds = loadNewAdapterIds();
        Log.d("FTP Receiver", "Doing Periodic Task - Check FTP Status for adapter ids = " + Arrays.toString(adapterIds.toArray()));
        // enqueue returns at once; the callback handles the answer later, off this receiver's
        // call.
        EMRESTClientManager.getApiService().checkFirstTimePullStatus(adapterIds).enqueue(new FirstTimePullStatusCallback(this, context));
    }

    public void startStatusChecks(Context context, App app) {
        Intent alarmIntent = new Intent(context, FirstTimePullCompletionCheckTaskReceiver.class);
        alarmIntent.setAction("com.zentalio.earthmiles.FIRST_TIME_PULL_CHECK_PERIODIC_TASK_HEART_BEAT");
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so a non-null result
        // means an equal one (same component, action and request code 0) exists and the alarm
        // counts as armed.
        boolean isAlarmUp = (PendingIntent.getBroadcast(context, 0,
                alarmIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);

        Log.d("FTP Receiver", "Restarting First Time Pull Periodic Check Task, isAlarmUp = " + isAlarmUp);

        if (!isAlarmUp) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmIntent.setAction("com.zentalio.earthmiles.FIRST_TIME_PULL_CHECK_PERIODIC_TASK_HEART_BEAT");
            // Repeats about every 10000 ms; inexact repeating lets the system shift ticks, and the
            // wakeup type wakes the device to deliver them.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 10000L, 10000L, PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no action or an empty one are dropped; only the heartbeat action leads
        // to a check.
        if (intent.getAction() == null || intent.getAction().equals("")) {
            return;
        }

        Log.d("FTP Receiver", "FTP Receiver onReceive, intent action = " + intent.getAction());

        if (intent.getAction().equals("com.zentalio.earthmiles.FIRST_TIME_PULL_CHECK_PERIODIC_TASK_HEART_BEAT")) {
            checkPullStatus(context);
        }
    }

    public void stopStatusChecks(Context context) {
        Log.d("FTP Receiver", "Stopping First Time Pull Periodic Check Task");
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, FirstTimePullCompletionCheckTaskReceiver.class);
        intent.setAction("com.zentalio.earthmiles.FIRST_TIME_PULL_CHECK_PERIODIC_TASK_HEART_BEAT");
        // cancel matches an equal PendingIntent, so component, action and request code 0 must stay
        // the same as in startStatusChecks or the alarm keeps running.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pending);
    }

    /**
     * Replaces the whole stored set with the ids as decimal strings; duplicates collapse and order
     * is lost. commit writes synchronously, so a load right after sees the new set.
     */
    public static void saveNewAdapterIds(ArrayList<Long> adapterIds) {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("FirstTimePullCheckFile", Context.MODE_PRIVATE);
        Set<String> idSet = new HashSet<>();
        List<String> idStrings = new ArrayList<>();
        for (Long id : adapterIds) {
            idStrings.add(String.valueOf(id));
        }
        idSet.addAll(idStrings);
        sharedPreferences.edit().putStringSet("LIST_OF_NEW_ADAPTER_IDS_KEY", idSet).commit();
    }

    public static ArrayList<Long> loadNewAdapterIds() {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("FirstTimePullCheckFile", Context.MODE_PRIVATE);
        ArrayList<Long> adapterIdsList = new ArrayList<>();
        // A missing key yields null here, which becomes an empty list; order follows the set's
        // iteration, not insertion.
        Set<String> adapterIds = sharedPreferences.getStringSet("LIST_OF_NEW_ADAPTER_IDS_KEY", null);

        if (adapterIds != null) {
            for (String id : adapterIds) {
                adapterIdsList.add(Long.valueOf(id));
            }
        }

        return adapterIdsList;
    }
}
