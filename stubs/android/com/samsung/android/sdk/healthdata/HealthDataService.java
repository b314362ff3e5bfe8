// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDataService (not
// served): the SDK's start-up; the local health store needs none.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {

    /** Starts the SDK for the app. */
    public void initialize(Context context) throws Exception {
    }
}
