/*
 * Generic holder for two lists, activities and devices, whose element type is the type parameter
 * BasePojo chosen by the user of the class; both lists stay null until their setters run.
 */
package com.zentalio.earthmiles.models.listpojosforwebservice;

import java.util.ArrayList;

public class ConnectedAppsListResponse<BasePojo> {
    ArrayList<BasePojo> activities;
    ArrayList<BasePojo> devices;

    public ArrayList<BasePojo> getActivities() {
        return activities;
    }

    public ArrayList<BasePojo> getDevices() {
        return devices;
    }

    public void setActivities(ArrayList<BasePojo> activities) {
        this.activities = activities;
    }

    public void setDevices(ArrayList<BasePojo> devices) {
        this.devices = devices;
    }
}
