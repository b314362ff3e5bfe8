// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthData (not served): one
// record's property values.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;

public class HealthData {

    final Map<String, Object> values = new HashMap<>();
    String dataType;

    /** Sets a long property (times in epoch milliseconds). */
    public void putLong(String property, long value) {
        values.put(property, value);
    }

    /** Sets an int property. */
    public void putInt(String property, int value) {
        values.put(property, value);
    }

    /** Sets a String property. */
    public void putString(String property, String value) {
        values.put(property, value);
    }

    /** The numeric value of a property, 0 when unset. */
    double number(String property) {
        Object value = values.get(property);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
