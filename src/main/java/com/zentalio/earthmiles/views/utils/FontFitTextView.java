/*
 * Resizes the text whenever width or text changes, binary-searching for the largest pixel size
 * whose single-line width fits inside the padding.
 */
package com.zentalio.earthmiles.views.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that scales its text size so the text fits within its width on a single line
 */
public class FontFitTextView extends TextView {

    /**
     * A separate Paint for trial measurements so the search never changes the view's own paint.
     */
    private Paint paint;

    public FontFitTextView(Context context) {
        super(context);
        initPaint();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.set(getPaint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();

        fitTextToWidth(getText().toString(), width);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        String t = text.toString();
        // Before the first layout getWidth() is 0, so the fit returns early and onSizeChanged does
        // it once a width arrives.
        fitTextToWidth(t, getWidth());
    }

    private void fitTextToWidth(String text, int width) {

        if(width <= 0) {
            return;
        }

        int boundedWidth = width - getPaddingLeft() - getPaddingRight();

        float low = 2f;
        float high = 100f;

        paint.set(getPaint());

        // Binary search for the largest text size that still fits
        while(high - low > 0.5f) {
            float x = (high + low) / 2;
            paint.setTextSize(x);
            if(paint.measureText(text) >= boundedWidth) {
                high = x;
            }
            else low = x;
        }

        // The interval starts 98 wide and halves until at most 0.5, so 8 steps run; text that fits
        // at every size ends at about 99.6 px, and text that never fits, or padding wider than the
        // view, leaves 2 px.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

}
