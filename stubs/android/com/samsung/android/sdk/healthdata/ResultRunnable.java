// Part of the Samsung Health SDK stand-in (not served): hands a result to its listener.
package com.samsung.android.sdk.healthdata;

class ResultRunnable<T extends HealthResultHolder.BaseResult> implements Runnable {

    final HealthResultHolder.ResultListener<T> listener;
    final T result;

    ResultRunnable(HealthResultHolder.ResultListener<T> listener, T result) {
        this.listener = listener;
        this.result = result;
    }

    /** Tells the listener. */
    @Override
    public void run() {
        listener.onResult(result);
    }
}
