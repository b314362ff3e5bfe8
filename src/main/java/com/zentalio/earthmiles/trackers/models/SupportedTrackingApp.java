package com.zentalio.earthmiles.trackers.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.wa;

/**
 * Realm model of one supported tracking app. Public accessors go through realmGet$ and realmSet$
 * so a Realm proxy subclass can override those and work on the stored row; on a plain instance
 * they use the fields below.
 */
public class SupportedTrackingApp extends RealmObject implements wa
{
    private String name;
    private String modelName;
    /**
     * Defaults to 0, false or null until set, like the other fields.
     */
    private int displayOrder;
    private boolean isActive;
    private boolean isVirtual;
    private String androidPackageName;
    private String message;
    private String urlOnClick;
    private String imageUrl;
    private boolean isUserConnected;

    public SupportedTrackingApp()
    {
        // Realm proxy subclasses set up their state here
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).b();
        }
    }

    public String getAndroidPackageName()
    {
        return realmGet$androidPackageName();
    }

    public int getDisplayOrder()
    {
        return realmGet$displayOrder();
    }

    public String getImageUrl()
    {
        return realmGet$imageUrl();
    }

    public String getMessage()
    {
        return realmGet$message();
    }

    public String getModelName()
    {
        return realmGet$modelName();
    }

    public String getName()
    {
        return realmGet$name();
    }

    /**
     * \s+ strips every whitespace run, not only spaces: "Google Fit" becomes "GoogleFit". A null
     * name throws NullPointerException.
     */
    public String getNameWithoutSpaces()
    {
        return realmGet$name().replaceAll("\\s+", "");
    }

    public String getUrlOnClick()
    {
        return realmGet$urlOnClick();
    }

    /**
     * The getter isActive and setter setActive both map to the field isActive.
     */
    public boolean isActive()
    {
        return realmGet$isActive();
    }

    public boolean isUserConnected()
    {
        return realmGet$isUserConnected();
    }

    public boolean isVirtual()
    {
        return realmGet$isVirtual();
    }

    public void setActive(boolean active)
    {
        realmSet$isActive(active);
    }

    public void setAndroidPackageName(String androidPackageName)
    {
        realmSet$androidPackageName(androidPackageName);
    }

    public void setDisplayOrder(int displayOrder)
    {
        realmSet$displayOrder(displayOrder);
    }

    public void setImageUrl(String imageUrl)
    {
        realmSet$imageUrl(imageUrl);
    }

    public void setMessage(String message)
    {
        realmSet$message(message);
    }

    public void setModelName(String modelName)
    {
        realmSet$modelName(modelName);
    }

    public void setName(String name)
    {
        realmSet$name(name);
    }

    public void setUrlOnClick(String urlOnClick)
    {
        realmSet$urlOnClick(urlOnClick);
    }

    public void setUserConnected(boolean userConnected)
    {
        realmSet$isUserConnected(userConnected);
    }

    public void setVirtual(boolean virtual)
    {
        realmSet$isVirtual(virtual);
    }

    /**
     * These realmGet$ and realmSet$ bodies only touch fields; a managed proxy replaces them, so
     * logic added here is skipped for stored objects.
     */
    @Override
    public String realmGet$androidPackageName()
    {
        return this.androidPackageName;
    }

    @Override
    public int realmGet$displayOrder()
    {
        return this.displayOrder;
    }

    @Override
    public String realmGet$imageUrl()
    {
        return this.imageUrl;
    }

    @Override
    public boolean realmGet$isActive()
    {
        return this.isActive;
    }

    @Override
    public boolean realmGet$isUserConnected()
    {
        return this.isUserConnected;
    }

    @Override
    public boolean realmGet$isVirtual()
    {
        return this.isVirtual;
    }

    @Override
    public String realmGet$message()
    {
        return this.message;
    }

    @Override
    public String realmGet$modelName()
    {
        return this.modelName;
    }

    @Override
    public String realmGet$name()
    {
        return this.name;
    }

    @Override
    public String realmGet$urlOnClick()
    {
        return this.urlOnClick;
    }

    @Override
    public void realmSet$androidPackageName(String value)
    {
        this.androidPackageName = value;
    }

    @Override
    public void realmSet$displayOrder(int value)
    {
        this.displayOrder = value;
    }

    @Override
    public void realmSet$imageUrl(String value)
    {
        this.imageUrl = value;
    }

    @Override
    public void realmSet$isActive(boolean value)
    {
        this.isActive = value;
    }

    @Override
    public void realmSet$isUserConnected(boolean value)
    {
        this.isUserConnected = value;
    }

    @Override
    public void realmSet$isVirtual(boolean value)
    {
        this.isVirtual = value;
    }

    @Override
    public void realmSet$message(String value)
    {
        this.message = value;
    }

    @Override
    public void realmSet$modelName(String value)
    {
        this.modelName = value;
    }

    @Override
    public void realmSet$name(String value)
    {
        this.name = value;
    }

    @Override
    public void realmSet$urlOnClick(String value)
    {
        this.urlOnClick = value;
    }
}
