/*
 * Reads the result of a daily steps aggregate query. On success, each cursor row becomes an
 * SHealthDailyData entry appended to the owner's shared healthData, and the status is set to
 * success. Errors and unsuccessful reads record a status and, where available, a stacktrace
 * instead. An SHealthStatusEvent is then posted on the default EventBus in every case.
 */
package com.zentalio.earthmiles.shealth;

import android.database.Cursor;
import android.util.Log;

import com.zentalio.earthmiles.models.pojosforwebservice.SHealthDailyData;
import com.zentalio.earthmiles.shealth.events.SHealthStatusEvent;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

class StepsAggregateResultListener implements HealthResultHolder.ResultListener<HealthDataResolver.AggregateResult> {
    final SHealthDataManager owner;

    StepsAggregateResultListener(SHealthDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(HealthDataResolver.AggregateResult result) {
        if (result.getStatus() == HealthResultHolder.BaseResult.STATUS_SUCCESSFUL) {
            Cursor c = null;
            try {
                c = result.getResultCursor();
                // A null cursor leaves both the data list and the status untouched, though the
                // event is still posted.
                if (c != null) {
                    while (c.moveToNext()) {
                        // Columns are looked up by name on every row, and the names must match the
                        // aliases in the aggregate query.
                        String day = c.getString(c.getColumnIndex("day"));
                        long stepCount = c.getLong(c.getColumnIndex("sum_steps"));
                        long distance = c.getLong(c.getColumnIndex("sum_distance"));

                        Log.d("SHEALTHX", "day = " + day + "\tsteps = " + stepCount + "\t" + "distance=" + distance);
                        SHealthDailyData dailyData = new SHealthDailyData();
                        dailyData.setDay(day);
                        dailyData.setDistance(distance);
                        dailyData.setSteps(stepCount);
                        // Rows are appended, not replaced, so entries already in the list stay.
                        owner.healthData.getStepsData().add(dailyData);
                    }
                    owner.healthData.setStatus("Success");
                }
            } catch (Exception e) {
                // Rows appended before the exception stay in the list even though the status now
                // reports the failure.
                owner.healthData.setStatus("Exception while iterating through aggregated results");
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);

                owner.healthData.setStacktrace(writer.toString());

                Log.d("SHEALTHX", "Stack Trace = " + writer.toString());
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } else {
            owner.healthData.setStatus("Read Result State Unsuccessful");
            owner.healthData.setStacktrace("Status = " + result.getStatus());
        }
        de.greenrobot.event.EventBus.getDefault()
                .post(new SHealthStatusEvent(owner.healthData));
    }

}
