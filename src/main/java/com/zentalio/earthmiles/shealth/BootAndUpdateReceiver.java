/*
 * Reschedules the S Health job when the device finishes booting or when this app is replaced by an
 * update. An update also records an analytics event carrying the running version code, and any
 * other action is ignored.
 */
package com.zentalio.earthmiles.shealth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.jobs.SamsungHealthJob;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;

public class BootAndUpdateReceiver extends BroadcastReceiver {

    /**
     * The intent is only used for the log line, and context is not used.
     */
    private void handleIntent(Context context, Intent intent) {
        Log.d("SHEALTHX BootUpdateRcvr", "BootAndUpdateReceiver onReceive, intent action = " + intent.getAction());
        SamsungHealthJob.scheduleJob();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two checks are separate ifs, but an intent has one action, so at most one branch
        // runs.
        if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            Log.d("SHEALTHX BootUpdateRcvr", "App Updated");
            String eventName = EMAnalyticsManager.appUpdated;
            EventPropertiesBuilder builder = new EventPropertiesBuilder();
            builder.addProperty("version", String.valueOf(App.versionCode));
            EMAnalyticsManager.trackEvent(eventName, builder);
            handleIntent(context, intent);
        }
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.d("SHEALTHX BootUpdateRcvr", "Boot up happened");
            handleIntent(context, intent);
        }
    }
}
