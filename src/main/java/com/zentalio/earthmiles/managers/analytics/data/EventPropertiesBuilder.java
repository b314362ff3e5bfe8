/*
 * Collects string key/value pairs into a Gson JsonObject through chained addProperty calls.
 * getProperties hands back that same object, so any later addProperty calls show through it.
 */
package com.zentalio.earthmiles.managers.analytics.data;

import com.google.gson.JsonObject;

public class EventPropertiesBuilder {

    JsonObject properties;

    public EventPropertiesBuilder() {
        properties = new JsonObject();
    }

    public EventPropertiesBuilder addProperty(String key, String value) {
        properties.addProperty(key, value);
        return this;
    }

    public JsonObject getProperties() {
        return properties;
    }

}
