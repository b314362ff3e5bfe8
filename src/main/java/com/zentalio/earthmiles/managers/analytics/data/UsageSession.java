/*
 * Stores one timed record in Realm, tied to a user id and a reward id. The constructor divides
 * both time inputs by 1000 before storing them.
 */
package com.zentalio.earthmiles.managers.analytics.data;

import io.realm.Realm;
import io.realm.RealmObject;

public class UsageSession extends RealmObject {

    private long userId;
    private long rewardId;
    private double duration;
    /**
     * Holds a whole number because the constructor uses integer division, which drops the
     * remainder; duration keeps its fraction.
     */
    private long timestamp;

    /**
     * Realm builds instances through this no-argument constructor, which leaves every field at
     * zero.
     */
    public UsageSession() {
    }

    /**
     * userId and rewardId are stored unchanged. startTimestamp is divided as an integer, so 1999
     * gives 1. duration becomes fractional, so 1500 gives 1.5.
     */
    public UsageSession(long userId, long rewardId, long startTimestamp, long duration) {
        this.userId = userId;
        this.rewardId = rewardId;
        this.timestamp = startTimestamp / 1000;
        this.duration = ((double)duration) / 1000D;
    }

    public long getRewardId() {
        return rewardId;
    }

    /**
     * Returns a detached copy when managed, so the data can outlive the Realm it was read from; an
     * unmanaged session is returned unchanged.
     */
    public UsageSession toUnmanaged(Realm realm) {
        return isManaged() ? realm.copyFromRealm(this) : this;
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

    public long getTimestamp() {
        return timestamp;
    }

}
