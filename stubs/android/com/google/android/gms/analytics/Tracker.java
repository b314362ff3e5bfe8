// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (not served): accepts hits and
// drops them.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    /** Accepts the screen name of later hits. */
    public void setScreenName(String screenName) {
    }

    /** Accepts a hit and drops it. */
    public void send(Map<String, String> params) {
    }
}
