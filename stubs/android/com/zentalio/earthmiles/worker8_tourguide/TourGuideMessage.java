// A small stand-in for the vendored TourGuide library: a text box with an image above the title.
package com.zentalio.earthmiles.worker8_tourguide;

public class TourGuideMessage extends ToolTip {

    int image;

    /** Sets the drawable shown above the title; 0 shows none. */
    public TourGuideMessage setImage(int image) {
        this.image = image;
        return this;
    }
}
