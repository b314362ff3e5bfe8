package com.zentalio.earthmiles.views.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that centrally controls which font family goes with which text style. Layouts can use::
 *
 *   <MyriadProButton
 *      android:textStyle="normal|bold|italic" />
 *
 * instead of using the default::
 *
 *   <Button
 *      android:typeface="..." />
 */

public class MyriadProButton extends Button {

    public MyriadProButton(Context context) {
        super(context);
        MyriadProFontHelper.applyFont(this, context, null);
    }

    public MyriadProButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }

    public MyriadProButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }

    /**
     * The four-argument super constructor exists only from API level 21.
     */
    public MyriadProButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }
}
