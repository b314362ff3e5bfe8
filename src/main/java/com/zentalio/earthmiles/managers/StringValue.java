package com.zentalio.earthmiles.managers;

import io.realm.V;

/**
 * A single string wrapper. getDisplayValue returns the last value passed to a(String), or null
 * after the no-arg constructor.
 */
public class StringValue extends V implements io.realm.ea {

    @SuppressWarnings("unused")
    public StringValue(){}


    public StringValue(String value) {
        a(value);
    }

    public String getDisplayValue(){
        return h();
    }

    private String value;

    @Override
    public void a(String value) {
        this.value = value;
    }

    @Override
    public String h() {
        return value;
    }

}
