// Stand-in for mikepenz iconics-views' com.mikepenz.iconics.view.IconicsTextView (not served): a TextView
// whose text runs through the served iconics-core, so "{faw-heart}"-style names show as their glyphs.
package com.mikepenz.iconics.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.mikepenz.iconics.Iconics;

public class IconicsTextView extends AppCompatTextView {

    public IconicsTextView(Context context) {
        super(context);
    }

    public IconicsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text with each icon name replaced by its glyph.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : new Iconics.IconicsBuilder().ctx(getContext()).on(text).build(), type);
    }
}
