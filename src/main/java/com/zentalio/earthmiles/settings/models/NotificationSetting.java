package com.zentalio.earthmiles.settings.models;

/**
 * One communication preference: the key the server knows it by, the text shown for it, and
 * whether it is switched on. The whole object is sent back when it is toggled.
 */
public class NotificationSetting {
    private String name;
    private String verboseName;
    private boolean value;

    public String getName() {
        return name;
    }

    public String getVerboseName() {
        return verboseName;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
