package com.zentalio.earthmiles.managers.analytics.data;

import io.realm.M;
import io.realm.RealmObject;
import io.realm.k;

/**
 * Stored event. The public read/assign methods go through the overridable accessors below instead
 * of touching the fields, so a managed subclass can redirect storage.
 */
public class AnalyticsEvent extends RealmObject implements k {

    private String name;
    private String label;
    private String category;
    private double duration;
    private long timestamp;

    public AnalyticsEvent() {

    }

    /**
     * The double parameter selects a(double), which writes duration, not timestamp.
     */
    public void recordDuration(double duration) {
        a(duration);
    }

    /**
     * The long parameter selects the a(long) overload, which writes timestamp; a double argument
     * here would not compile, and a cast to double would land in duration.
     */
    public void recordTimestamp(long timestamp) {
        a(timestamp);
    }

    public void assignLabel(String label) {
        d(label);
    }

    public void assignName(String name) {
        c(name);
    }

    public String readCategory() {
        return g();
    }

    public long readTimestamp() {
        return i();
    }

    public String readLabel() {
        return f();
    }

    public String readName() {
        return d();
    }

    public double readDuration() {
        return a();
    }

    /**
     * An instance that isn't managed is returned as is, with no call on realm.
     */
    public AnalyticsEvent toUnmanaged(M realm) {
        return isManaged() ? realm.a(this) : this;
    }

    public void assignCategory(String category) {
        b(category);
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
    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void b(String category) {
        this.category = category;
    }

    @Override
    public void c(String name) {
        this.name = name;
    }

    @Override
    public String d() {
        return name;
    }

    @Override
    public void d(String label) {
        this.label = label;
    }

    @Override
    public String f() {
        return label;
    }

    @Override
    public String g() {
        return category;
    }

    @Override
    public long i() {
        return timestamp;
    }

}
