// A small stand-in for the vendored TourGuide library: the text box shown next to the target.
package com.zentalio.earthmiles.worker8_tourguide;

import android.graphics.Color;
import android.view.Gravity;

public class ToolTip {

    String title;
    String description;
    int backgroundColor = Color.DKGRAY;
    int gravity = Gravity.BOTTOM;

    /** Sets the bold first line. */
    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Sets the body text. */
    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    /** Sets the box colour. */
    public ToolTip setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Gravity.TOP shows the box above the target, anything else below it. */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
