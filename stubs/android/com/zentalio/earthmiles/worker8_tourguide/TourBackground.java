// A small stand-in for the vendored TourGuide library: the frame drawn around the target.
package com.zentalio.earthmiles.worker8_tourguide;

public class TourBackground {

    int color;

    /** Sets the frame's colour. */
    public TourBackground setColor(int color) {
        this.color = color;
        return this;
    }
}
