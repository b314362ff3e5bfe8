/*
 * Read-only holder for an update notice with a version number, title, message, icon URL and force
 * flag; with no setters, the private fields stay null, zero or false unless filled through
 * reflection.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class AndroidVersionUpdate {
    private int version;
    private String title;
    private String message;
    private String iconUrl;
    private boolean force;

    public AndroidVersionUpdate() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public boolean isForce() {
        return force;
    }
}
