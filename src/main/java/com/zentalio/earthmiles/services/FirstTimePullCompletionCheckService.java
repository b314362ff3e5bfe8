/*
 * Saves an adapter id whose first-time pull is awaited, then starts a background service that has
 * the receiver arm its repeating status alarm; saving first lets the first tick see the id.
 */
package com.zentalio.earthmiles.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zentalio.earthmiles.application.App;

import java.util.ArrayList;

public class FirstTimePullCompletionCheckService extends IntentService {
    FirstTimePullCompletionCheckTaskReceiver taskReceiver = new FirstTimePullCompletionCheckTaskReceiver();
    public FirstTimePullCompletionCheckService() {
        super("BackgroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("FTP Service", "FirstTimePullCompletionCheckService onHandleIntent");
        taskReceiver.startStatusChecks(this, App.getInstance());
    }

    /**
     * Adds adapterId to the adapters whose first-time pull is awaited and starts the polling.
     */
    public static void startChecks(Context context, long adapterId) {
        ArrayList<Long> adapterIds = FirstTimePullCompletionCheckTaskReceiver.loadNewAdapterIds();
        // Adding an id twice is harmless, since saving stores a string set.
        adapterIds.add(adapterId);
        FirstTimePullCompletionCheckTaskReceiver.saveNewAdapterIds(adapterIds);
        // If the alarm is already armed, the service's call changes nothing, so a new id simply
        // joins the next check.
        context.startService(new Intent(context, FirstTimePullCompletionCheckService.class));
    }
}
