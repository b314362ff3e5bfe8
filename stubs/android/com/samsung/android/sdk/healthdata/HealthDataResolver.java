// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthDataResolver (not
// served): inserts records into the store and aggregates the ones it holds (sums, grouped per local day).
package com.samsung.android.sdk.healthdata;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class HealthDataResolver {

    private final Handler handler;

    /** Requests on the store; results are posted to the handler (the calling thread's when null). */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.handler = handler;
    }

    /**
     * Adds the request's records to the store.
     */
    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        for (HealthData record : request.records) {
            record.dataType = request.dataType;
            HealthDataStore.records.add(record);
        }
        return new HealthResultHolder<>(handler, new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, request.records.size()));
    }

    /**
     * Sums the asked properties of the data type's records in the time range, one row per local day
     * when grouped (the day column as "yyyy-MM-dd").
     */
    public HealthResultHolder<AggregateResult> aggregate(AggregateRequest request) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, double[]> groups = new TreeMap<>();
        for (HealthData record : HealthDataStore.records) {
            if (!request.dataType.equals(record.dataType)) {
                continue;
            }
            if (request.rangeTimeProperty != null) {
                double local = record.number(request.rangeTimeProperty) + record.number(request.rangeOffsetProperty);
                if (local < request.rangeStart || local > request.rangeEnd) {
                    continue;
                }
            }
            String group = "";
            if (request.groupAlias != null) {
                long local = (long) (record.number(request.groupTimeProperty) + record.number(request.groupOffsetProperty));
                group = dayFormat.format(new Date(local));
            }
            double[] sums = groups.get(group);
            if (sums == null) {
                sums = new double[request.properties.size()];
                groups.put(group, sums);
            }
            for (int i = 0; i < sums.length; i++) {
                sums[i] += record.number(request.properties.get(i));
            }
        }
        List<String> columns = new ArrayList<>(request.aliases);
        if (request.groupAlias != null) {
            columns.add(0, request.groupAlias);
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Map.Entry<String, double[]> entry : groups.entrySet()) {
            List<Object> row = new ArrayList<>();
            if (request.groupAlias != null) {
                row.add(entry.getKey());
            }
            for (double sum : entry.getValue()) {
                row.add(sum == Math.rint(sum) ? (Object) (long) sum : (Object) sum);
            }
            cursor.addRow(row);
        }
        return new HealthResultHolder<>(handler, new AggregateResult(cursor));
    }

    /**
     * Records to add, all of one data type.
     */
    public static class InsertRequest {
        final String dataType;
        final List<HealthData> records = new ArrayList<>();

        InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        /** Adds a record. */
        public void addHealthData(HealthData record) {
            records.add(record);
        }

        /**
         * Builds insert requests.
         */
        public static class Builder {
            private String dataType;

            /** The records' data type. */
            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            /** Returns the request. */
            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }

    /**
     * An aggregate query: functions over properties of one data type, grouped by time.
     */
    public static class AggregateRequest {
        final String dataType;
        final List<String> properties;
        final List<String> aliases;
        final String groupTimeProperty;
        final String groupOffsetProperty;
        final String groupAlias;
        final String rangeTimeProperty;
        final String rangeOffsetProperty;
        final long rangeStart;
        final long rangeEnd;

        AggregateRequest(Builder builder) {
            dataType = builder.dataType;
            properties = builder.properties;
            aliases = builder.aliases;
            groupTimeProperty = builder.groupTimeProperty;
            groupOffsetProperty = builder.groupOffsetProperty;
            groupAlias = builder.groupAlias;
            rangeTimeProperty = builder.rangeTimeProperty;
            rangeOffsetProperty = builder.rangeOffsetProperty;
            rangeStart = builder.rangeStart;
            rangeEnd = builder.rangeEnd;
        }

        /** Aggregate functions. */
        public enum AggregateFunction {
            SUM
        }

        /** Time group units. */
        public enum TimeGroupUnit {
            DAILY
        }

        /**
         * Builds aggregate queries.
         */
        public static class Builder {
            private String dataType;
            private final List<String> properties = new ArrayList<>();
            private final List<String> aliases = new ArrayList<>();
            private String groupTimeProperty;
            private String groupOffsetProperty;
            private String groupAlias;
            private String rangeTimeProperty;
            private String rangeOffsetProperty;
            private long rangeStart;
            private long rangeEnd;

            /** The data type to aggregate. */
            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            /** Adds a column: the function of property, named alias. */
            public Builder addFunction(AggregateFunction function, String property, String alias) {
                properties.add(property);
                aliases.add(alias);
                return this;
            }

            /** Groups rows per unit of local time (time plus offset), in a column named alias. */
            public Builder setTimeGroup(TimeGroupUnit unit, int amount, String timeProperty, String timeOffsetProperty, String alias) {
                groupTimeProperty = timeProperty;
                groupOffsetProperty = timeOffsetProperty;
                groupAlias = alias;
                return this;
            }

            /** Keeps records whose local time lies between startTime and endTime (epoch ms). */
            public Builder setLocalTimeRange(String startTimeProperty, String timeOffsetProperty, long startTime, long endTime) {
                rangeTimeProperty = startTimeProperty;
                rangeOffsetProperty = timeOffsetProperty;
                rangeStart = startTime;
                rangeEnd = endTime;
                return this;
            }

            /** Returns the query. */
            public AggregateRequest build() {
                return new AggregateRequest(this);
            }
        }
    }

    /**
     * Rows of an aggregate query.
     */
    public static class AggregateResult extends HealthResultHolder.BaseResult {
        private final MatrixCursor cursor;

        AggregateResult(MatrixCursor cursor) {
            super(STATUS_SUCCESSFUL, cursor.getCount());
            this.cursor = cursor;
        }

        /** The rows: the group column, then one column per function alias. */
        public Cursor getResultCursor() {
            return cursor;
        }
    }
}
