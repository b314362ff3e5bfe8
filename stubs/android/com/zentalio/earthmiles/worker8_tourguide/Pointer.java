// A small stand-in for the vendored TourGuide library: the dot marking the target's centre.
package com.zentalio.earthmiles.worker8_tourguide;

import android.graphics.Color;

public class Pointer {

    int color = Color.WHITE;

    /** Sets the dot's colour. */
    public Pointer setColor(int color) {
        this.color = color;
        return this;
    }
}
