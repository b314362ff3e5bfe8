/*
 * Maps a view's android:textStyle to one of three Myriad Pro asset fonts and sets it as the view's
 * typeface, loading each font through TypefaceCache.
 */
package com.zentalio.earthmiles.views.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadProFontHelper {

    public static void applyFont(final TextView textView, final Context context, final AttributeSet attrs) {
        // get the textStyle property; views created in code have no attributes
        final int textStyle = attrs == null ? Typeface.NORMAL : attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);

        textView.setTypeface(getFontForStyle(context, textStyle));
    }

    private static Typeface getFontForStyle(Context context, int textStyle) {
        // Only plain ITALIC and BOLD get their own faces; bold|italic reads as 3 and, like any
        // other value, falls to the regular font.
        switch (textStyle) {
            case Typeface.ITALIC:
                return TypefaceCache.getTypeface(context, "fonts/Myriad-Pro-Italic.ttf");
            case Typeface.BOLD:
                return TypefaceCache.getTypeface(context, "fonts/Myriad-Pro-Bold.ttf");
            default:
                return TypefaceCache.getTypeface(context, "fonts/Myriad-Pro-Regular.ttf");
        }
    }


}
