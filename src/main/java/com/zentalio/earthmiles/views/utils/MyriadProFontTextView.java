/*
 * TextView whose constructors each set a Myriad Pro typeface through MyriadProFontHelper after the
 * superclass finishes; the code-only constructor passes null attributes, which gives the regular
 * face.
 */
package com.zentalio.earthmiles.views.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that picks its Myriad Pro font from the android:textStyle attribute::
 *
 *   <MyriadProFontTextView
 *      android:textStyle="normal|bold|italic" />
 */

public class MyriadProFontTextView extends TextView {

    public MyriadProFontTextView(Context context) {
        super(context);
        MyriadProFontHelper.applyFont(this, context, null);
    }

    public MyriadProFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }

    /**
     * The font reflects only android:textStyle on the layout tag itself; a textStyle set by
     * defStyleAttr or a theme is not seen.
     */
    public MyriadProFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }

    public MyriadProFontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }


}
