// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (not served): a push message with
// its data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    /** A message whose data are the bundle's String values. */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
