/*
 * The public getters and setters and the realmGet$/realmSet$ pairs read and write the same count
 * and names fields, which are set independently, so nothing keeps the count in step with the
 * names.
 */
package com.zentalio.earthmiles.profile.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model holding a friend count and a names string.
 */
public class MutualFriends extends RealmObject {

    private int count;
    private String names;

    public MutualFriends() {
        // Only a Realm proxy subclass passes this check; a plain new MutualFriends() skips the
        // injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCount() {
        return count;
    }

    public String getNames() {
        return names;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public int realmGet$count() {
        return count;
    }

    public String realmGet$names() {
        return names;
    }

    public void realmSet$count(int i) {
        count = i;
    }

    public void realmSet$names(String s) {
        names = s;
    }
}
