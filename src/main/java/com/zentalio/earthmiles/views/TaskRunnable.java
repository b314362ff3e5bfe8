/*
 * Runnable that executes the wrapped AsyncTask with no parameters; since an AsyncTask can run only
 * once, a second run() throws.
 */
package com.zentalio.earthmiles.views;

import android.os.AsyncTask;

class TaskRunnable implements Runnable {
    final AsyncTask task;
    final ActivityMain activity;

    TaskRunnable(ActivityMain activity, AsyncTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        task.execute(new Void[0]);
    }
}
