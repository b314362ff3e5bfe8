/*
 * Background task that runs the analytics upload off the main thread: doInBackground hands
 * RealmManager a transaction that deletes and sends each stored event.
 */
package com.zentalio.earthmiles.views;

import android.os.AsyncTask;

import com.zentalio.earthmiles.managers.RealmManager;

class AnalyticsLoadTask extends AsyncTask<Void, Void, Void> {
    final ActivityMain activity;

    AnalyticsLoadTask(ActivityMain activity) {
        this.activity = activity;
    }
    @Override
    protected Void doInBackground(Void... params) {
        RealmManager.executeTransaction(new AnalyticsEventTransaction(this));
        return null;
    }
}
