// A small stand-in for the vendored TourGuide library: the dimming layer over everything but the target.
package com.zentalio.earthmiles.worker8_tourguide;

import android.graphics.Color;
import android.view.View;

public class Overlay {

    /** Shape of the uncovered area around the target. */
    public enum Style { Rectangle }

    int backgroundColor = Color.parseColor("#55000000");
    Style style = Style.Rectangle;
    View.OnClickListener onClickListener;

    /** Sets the dimming colour (ARGB). */
    public Overlay setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Sets the shape of the uncovered area. */
    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** Sets what a tap on the dimmed area does. */
    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
