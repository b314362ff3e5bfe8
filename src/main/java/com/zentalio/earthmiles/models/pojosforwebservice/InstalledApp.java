/*
 * Plain holder pairing an Android package name with an app name; both start null and are set
 * through setters, with no checks for null or duplicates.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class InstalledApp {
    private String androidPackageName;
    private String appName;

    public InstalledApp() {
    }

    //--getters and setters--//
    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
