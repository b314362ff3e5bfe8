// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthResultHolder (not
// served): holds a request's result and hands it to a listener on the request's handler.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

public class HealthResultHolder<T extends HealthResultHolder.BaseResult> {

    private final Handler handler;
    private final T result;

    HealthResultHolder(Handler handler, T result) {
        this.handler = handler != null ? handler : new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.result = result;
    }

    /** Posts the result to the listener. */
    public void setResultListener(ResultListener<T> listener) {
        handler.post(new ResultRunnable<>(listener, result));
    }

    /** Returns the result. */
    public T await() {
        return result;
    }

    /**
     * Status and count of a request's result.
     */
    public static class BaseResult {
        public static final int STATUS_SUCCESSFUL = 1;

        private final int status;
        private final int count;

        /** A result with the given status and record count. */
        public BaseResult(int status, int count) {
            this.status = status;
            this.count = count;
        }

        /** 1 (STATUS_SUCCESSFUL) when the request worked. */
        public int getStatus() {
            return status;
        }

        /** Number of records concerned. */
        public int getCount() {
            return count;
        }
    }

    /**
     * Told a request's result.
     */
    public interface ResultListener<T extends BaseResult> {
        void onResult(T result);
    }
}
