// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerLib (not served; the older static API):
// accepts attribution calls and drops them.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {

    /** Accepts a launch report and drops it. */
    public static void sendTracking(Context context) {
    }

    /** Accepts the app's own user id and drops it. */
    public static void setCustomerUserId(String id) {
    }
}
