package com.zentalio.earthmiles.managers.analytics.data;

import io.realm.M;
import io.realm.RealmObject;
import io.realm.ka;

public class UsageSession extends RealmObject implements ka {

    private long startTime;
    private long endTime;
    private double duration;
    private long timestamp;

    public UsageSession() {
    }

    /**
     * startTime and endTime are stored unchanged. startTimestamp is divided as an integer, so 1999
     * gives 1. duration becomes fractional, so 1500 gives 1.5.
     */
    public UsageSession(long startTime, long endTime, long startTimestamp, long duration) {
        c(startTime);
        b(endTime);
        d(startTimestamp / 1000);
        a(((double)duration) / 1000D);
    }

    public long readEndTime() {
        return k();
    }

    /**
     * An instance that isn't managed comes back as is.
     */
    public UsageSession toUnmanaged(M realm) {
        return isManaged() ? realm.a(this) : this;
    }

    @Override
    public double a() {
        return duration;
    }

    @Override
    public void a(double duration) {
        this.duration = duration;
    }

    @Override
    public void b(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void c(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void d(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long e() {
        return startTime;
    }

    @Override
    public long j() {
        return timestamp;
    }

    @Override
    public long k() {
        return endTime;
    }

}
