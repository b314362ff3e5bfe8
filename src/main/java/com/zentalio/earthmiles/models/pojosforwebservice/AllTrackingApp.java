package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * A Realm row. Managed instances are bound to the thread that read them, so use toUnmanaged before
 * passing one elsewhere.
 */
public class AllTrackingApp extends RealmObject {
    private String androidPackageName;
    private String appName;
    /**
     * Kept as a String, like supportedInGfit, not as a boolean.
     */
    private String connectableInAndroid;
    private boolean isInstalled;
    private String linkedappModelName;
    private String supportedInGfit;

    public AllTrackingApp() {
        // Every new instance starts as not installed until setInstalled is called.
        this.isInstalled = false;
    }


    //--getters and setters--//
    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getConnectableInAndroid() {
        return connectableInAndroid;
    }

    public String getLinkedappModelName() {
        return linkedappModelName;
    }

    public String getSupportedInGfit() {
        return supportedInGfit;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setConnectableInAndroid(String connectableInAndroid) {
        this.connectableInAndroid = connectableInAndroid;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public void setLinkedappModelName(String linkedappModelName) {
        this.linkedappModelName = linkedappModelName;
    }

    public void setSupportedInGfit(String supportedInGfit) {
        this.supportedInGfit = supportedInGfit;
    }

    /**
     * gets the unmanaged version of this object that can be passed to another thread
     * @param realm the realm used to copy the object if it is managed
     * @return the unmanaged version of the object
     */
    public AllTrackingApp toUnmanaged(Realm realm) {
        // An unmanaged object is returned as the same instance. A managed one is copied, and later
        // edits to the copy do not reach the database.
        return isManaged() ? realm.copyFromRealm(this) : this;
    }
}
