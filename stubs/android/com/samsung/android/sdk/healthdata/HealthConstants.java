// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthConstants (not served):
// data type and property names.
package com.samsung.android.sdk.healthdata;

public final class HealthConstants {

    private HealthConstants() {
    }

    /**
     * Step count records.
     */
    public static final class StepCount {
        public static final String HEALTH_DATA_TYPE = "com.samsung.health.step_count";
        public static final String COUNT = "count";
        public static final String DISTANCE = "distance";
        public static final String START_TIME = "start_time";
        public static final String TIME_OFFSET = "time_offset";

        private StepCount() {
        }
    }
}
