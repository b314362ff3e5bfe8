/*
 * EditText whose constructors each set a Myriad Pro typeface through MyriadProFontHelper; the
 * code-only constructor passes null attributes, which gives the regular face.
 */
package com.zentalio.earthmiles.views.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that picks its Myriad Pro font from the android:textStyle attribute::
 *
 *   <MyriadProFontEditText
 *      android:textStyle="normal|bold|italic" />
 */

public class MyriadProFontEditText extends EditText {

    public MyriadProFontEditText(Context context) {
        super(context);
        MyriadProFontHelper.applyFont(this, context, null);
    }

    public MyriadProFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }

    /**
     * Only android:textStyle written directly on the layout tag is read, so a style from
     * defStyleAttr or a theme does not change the chosen font.
     */
    public MyriadProFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }

    public MyriadProFontEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        MyriadProFontHelper.applyFont(this, context, attrs);
    }

}
