/*
 * Holds one analytics event as a Realm record with a name, label, category, duration and
 * timestamp. Every field has two setters (record or assign, and set) and two getters (read and
 * get) that touch the same field, so the two naming styles can be mixed freely. toUnmanaged gives
 * a copy that is detached from the Realm.
 */
package com.zentalio.earthmiles.managers.analytics.data;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Stored event: a screen visit or a custom event that could not be sent yet.
 */
public class AnalyticsEvent extends RealmObject {

    private String name;
    private String label;
    private String category;
    /**
     * Kept as a double so that fractions of a second are not lost.
     */
    private double duration;
    private long timestamp;

    /**
     * Realm needs a public no-argument constructor so it can build instances when reading rows;
     * every field starts as null or zero.
     */
    public AnalyticsEvent() {

    }

    /**
     * Seconds spent on the screen.
     */
    public void recordDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Creation time in whole seconds.
     */
    public void recordTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void assignLabel(String label) {
        this.label = label;
    }

    public void assignName(String name) {
        this.name = name;
    }

    public String readCategory() {
        return category;
    }

    public long readTimestamp() {
        return timestamp;
    }

    public String readLabel() {
        return label;
    }

    public String readName() {
        return name;
    }

    public double readDuration() {
        return duration;
    }

    /**
     * A managed object is bound to the Realm and thread it was read on, and copyFromRealm returns
     * a plain in-memory copy that can be used after that Realm closes. An unmanaged object is
     * returned as it is, so realm is only used in the managed case.
     */
    public AnalyticsEvent toUnmanaged(Realm realm) {
        return isManaged() ? realm.copyFromRealm(this) : this;
    }

    public void assignCategory(String category) {
        this.category = category;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
