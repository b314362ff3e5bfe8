// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger (not served): accepts app events
// and drops them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    /** A logger for the app. */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /** Accepts an event and drops it. */
    public void logEvent(String eventName) {
    }

    /** Accepts an event with parameters and drops it. */
    public void logEvent(String eventName, Bundle parameters) {
    }
}
