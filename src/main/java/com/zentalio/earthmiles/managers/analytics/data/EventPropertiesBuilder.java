package com.zentalio.earthmiles.managers.analytics.data;

import com.google.gson.r;

public class EventPropertiesBuilder {

    r properties;

    public EventPropertiesBuilder() {
        properties = new r();
    }

    /**
     * Returns this, so calls can be chained: addProperty(k1, v1).addProperty(k2, v2).
     */
    public EventPropertiesBuilder addProperty(String key, String value) {
        properties.a(key, value);
        return this;
    }

    public r getProperties() {
        return properties;
    }

}
