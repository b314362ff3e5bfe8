/*
 * Bundles a list of InstalledApp entries with an optional stacktrace string.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import java.util.ArrayList;

public class InstalledAppListPostData {
    private ArrayList<InstalledApp> installedApps;
    private String stacktrace;

    /**
     * Starts with an empty list, so getInstalledApps returns a list that can be added to at once;
     * a later setInstalledApps call can still replace it, even with null.
     */
    public InstalledAppListPostData() {
        this.installedApps = new ArrayList<>();
    }

    public ArrayList<InstalledApp> getInstalledApps() {
        return installedApps;
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public void setInstalledApps(ArrayList<InstalledApp> installedApps) {
        this.installedApps = installedApps;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }
}
