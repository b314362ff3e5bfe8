/*
 * Realm object holding one name string, null until set; Feed keeps a list of these, and
 * isFrontendFeedType compares each name to a FeedType label ignoring case. The constructor gives a
 * Realm proxy its object context first.
 */
package com.zentalio.earthmiles.feeds.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class FeedTypeList extends RealmObject {
    private String name;
    
    
    public FeedTypeList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String realmGet$name() {
        return this.name;
    }
    
    public void realmSet$name(String value) {
        this.name = value;
    }
}
