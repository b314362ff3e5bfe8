/*
 * Holds one supported tracking app as a Realm row: how it is named and ordered, whether it is
 * active, virtual or connected by the user, and the package, message and URLs tied to it. Two
 * accessor sets reach the same fields: plain getters and setters, and realmGet$/realmSet$ pairs in
 * Realm's naming. Both read and write the fields directly on this class. Rows are found through
 * Realm queries on field names, as SHealthDialogCallback does with "modelName".
 */
package com.zentalio.earthmiles.trackers.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of one supported tracking app. Public accessors read and write the fields below,
 * which on a stored app are its stored values.
 */
public class SupportedTrackingApp extends RealmObject
{
    private String name;
    /**
     * Queried by the field name "modelName" in SHealthDialogCallback and by value in
     * EarthmilesApi.getSupportedTrackingApp, so renaming the field breaks the string-based query.
     */
    private String modelName;
    private int displayOrder;
    private boolean isActive;
    private boolean isVirtual;
    private String androidPackageName;
    private String message;
    private String urlOnClick;
    private String imageUrl;
    private boolean isUserConnected;

    /**
     * A plain instance made with new is not a proxy, so it skips the injection and keeps its
     * values only in these fields.
     */
    public SupportedTrackingApp()
    {
        // Realm proxy subclasses set up their state here
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAndroidPackageName()
    {
        return androidPackageName;
    }

    public int getDisplayOrder()
    {
        return displayOrder;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getMessage()
    {
        return message;
    }

    public String getModelName()
    {
        return modelName;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Every run of whitespace is removed, tabs and newlines included: "Step Counter App" becomes
     * "StepCounterApp". A null name throws NullPointerException.
     */
    public String getNameWithoutSpaces()
    {
        return name.replaceAll("\\s+", "");
    }

    public String getUrlOnClick()
    {
        return urlOnClick;
    }

    /**
     * Reads the field isActive; the method name drops the field's "is" only in the setter,
     * setActive.
     */
    public boolean isActive()
    {
        return isActive;
    }

    public boolean isUserConnected()
    {
        return isUserConnected;
    }

    public boolean isVirtual()
    {
        return isVirtual;
    }

    /**
     * Setting false here is what isActive later reports; no other field changes.
     */
    public void setActive(boolean active)
    {
        this.isActive = active;
    }

    public void setAndroidPackageName(String androidPackageName)
    {
        this.androidPackageName = androidPackageName;
    }

    public void setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setUrlOnClick(String urlOnClick)
    {
        this.urlOnClick = urlOnClick;
    }

    public void setUserConnected(boolean userConnected)
    {
        this.isUserConnected = userConnected;
    }

    public void setVirtual(boolean virtual)
    {
        this.isVirtual = virtual;
    }

    /**
     * Returns the field itself, matching getAndroidPackageName, so both accessor sets agree on
     * this class.
     */
    public String realmGet$androidPackageName()
    {
        return this.androidPackageName;
    }

    public int realmGet$displayOrder()
    {
        return this.displayOrder;
    }

    public String realmGet$imageUrl()
    {
        return this.imageUrl;
    }

    /**
     * The realm accessors keep the full field name, isActive, unlike the plain setter setActive.
     */
    public boolean realmGet$isActive()
    {
        return this.isActive;
    }

    public boolean realmGet$isUserConnected()
    {
        return this.isUserConnected;
    }

    public boolean realmGet$isVirtual()
    {
        return this.isVirtual;
    }

    public String realmGet$message()
    {
        return this.message;
    }

    public String realmGet$modelName()
    {
        return this.modelName;
    }

    public String realmGet$name()
    {
        return this.name;
    }

    public String realmGet$urlOnClick()
    {
        return this.urlOnClick;
    }

    /**
     * The realmSet$ methods store the value without checks, so null strings are accepted.
     */
    public void realmSet$androidPackageName(String value)
    {
        this.androidPackageName = value;
    }

    public void realmSet$displayOrder(int value)
    {
        this.displayOrder = value;
    }

    public void realmSet$imageUrl(String value)
    {
        this.imageUrl = value;
    }

    public void realmSet$isActive(boolean value)
    {
        this.isActive = value;
    }

    public void realmSet$isUserConnected(boolean value)
    {
        this.isUserConnected = value;
    }

    public void realmSet$isVirtual(boolean value)
    {
        this.isVirtual = value;
    }

    public void realmSet$message(String value)
    {
        this.message = value;
    }

    /**
     * Changing this value changes which row the "SHealth" substring query in SHealthDialogCallback
     * can find.
     */
    public void realmSet$modelName(String value)
    {
        this.modelName = value;
    }

    public void realmSet$name(String value)
    {
        this.name = value;
    }

    /**
     * Writes the same field as setUrlOnClick; either setter leaves the other accessor set reading
     * the new value.
     */
    public void realmSet$urlOnClick(String value)
    {
        this.urlOnClick = value;
    }
}
