// Stand-in for Google Analytics' com.google.android.gms.analytics.HitBuilders (not served): builds hits
// as parameter maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Builds an event hit.
     */
    public static class EventBuilder {

        private final Map<String, String> params = new HashMap<>();

        /** Sets the event category. */
        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        /** Sets the event action. */
        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        /** Returns the hit. */
        public Map<String, String> build() {
            params.put("&t", "event");
            return new HashMap<>(params);
        }
    }

    /**
     * Builds a screen view hit.
     */
    public static class ScreenViewBuilder {

        /** Returns the hit. */
        public Map<String, String> build() {
            Map<String, String> params = new HashMap<>();
            params.put("&t", "screenview");
            return params;
        }
    }
}
