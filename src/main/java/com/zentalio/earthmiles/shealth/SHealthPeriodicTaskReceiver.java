/*
 * For any broadcast it receives, reschedules the S Health job and records a periodic heartbeat
 * analytics event, without checking the intent's action.
 */
package com.zentalio.earthmiles.shealth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.jobs.SamsungHealthJob;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

public class SHealthPeriodicTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SHEALTHX PeriodicRec", "onReceive, starting ShealthReportingBackgroundService service!");

        SamsungHealthJob.scheduleJob();

        EMAnalyticsManager.trackEvent(EMAnalyticsManager.sHealthPeriodicBeat, null);
    }
}
