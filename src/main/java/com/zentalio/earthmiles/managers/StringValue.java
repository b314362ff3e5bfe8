package com.zentalio.earthmiles.managers;

import io.realm.RealmObject;

/**
 * A single string wrapper. getDisplayValue returns the value given to the constructor, or null
 * after the no-arg constructor.
 */
public class StringValue extends RealmObject {

    @SuppressWarnings("unused")
    public StringValue(){}


    public StringValue(String value) {
        this.value = value;
    }

    public String getDisplayValue(){
        return value;
    }

    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
