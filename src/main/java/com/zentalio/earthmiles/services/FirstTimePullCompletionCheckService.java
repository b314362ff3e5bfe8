package com.zentalio.earthmiles.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.zentalio.earthmiles.application.App;

/**
 * IntentService that only arms the periodic first-time-pull status alarm. The polling itself runs
 * in the receiver.
 */
public class FirstTimePullCompletionCheckService extends IntentService {
    FirstTimePullCompletionCheckTaskReceiver taskReceiver = new FirstTimePullCompletionCheckTaskReceiver();
    public FirstTimePullCompletionCheckService() {
        super("BackgroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("FTP Service", "FirstTimePullCompletionCheckService onHandleIntent");
        // The receiver decides whether an alarm must be registered, so repeated service starts go
        // through the same check.
        taskReceiver.startStatusChecks(this, App.getInstance());
    }
}
