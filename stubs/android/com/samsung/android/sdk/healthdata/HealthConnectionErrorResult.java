// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
// (not served): why a connection failed; the local store never fails to connect.
package com.samsung.android.sdk.healthdata;

public class HealthConnectionErrorResult {

    private final int errorCode;
    private final boolean hasResolution;

    HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
        this.errorCode = errorCode;
        this.hasResolution = hasResolution;
    }

    /** The error code (2 not installed, 4 old version, 6 disabled, 9 agreement needed...). */
    public int getErrorCode() {
        return errorCode;
    }

    /** Whether the user can fix the error. */
    public boolean hasResolution() {
        return hasResolution;
    }
}
