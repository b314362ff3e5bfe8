package com.zentalio.earthmiles.profile.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y;

/**
 * Realm model holding a friend count and a names string. The public getters and setters go through
 * the realmGet$ and realmSet$ methods, not the fields.
 */
public class MutualFriends extends RealmObject implements y{

    private int count;
    private String names;

    public MutualFriends() {
        // The cast runs only when this instance is a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    public int getCount() {
        return realmGet$count();
    }

    public String getNames() {
        return realmGet$names();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public void setNames(String names) {
        realmSet$names(names);
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$names() {
        return names;
    }

    @Override
    public void realmSet$count(int i) {
        count = i;
    }

    @Override
    public void realmSet$names(String s) {
        names = s;
    }
}
