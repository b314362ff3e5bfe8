package app.chart.model;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Class that contains information about the charts current viewport settings.
 */
public class ViewPortHandler {

    protected final Matrix matrix = new Matrix();

    /** this rectangle defines the area in which graph values can be drawn */
    protected RectF mContentRect = new RectF();

    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    private float mMinScaleY = 1f;

    private float mScaleX = 1f;

    private float mScaleY = 1f;

    private float mMinScaleX = 1f;

    private float mTransX = 0f;

    private float mTransY = 0f;

    /**
     * Sets the content rect from the given offsets on each side of the chart.
     */
    public void setRectInsets(float left, float top, float right, float bottom) {
        // Right and bottom are insets from the chart edges, so the chart size must already be set;
        // with width 400 and right 20 the rect ends at 380.
        this.mContentRect.set(left, top, mChartWidth - right, mChartHeight - bottom);
    }

    /**
     * Sets the width and height of the chart; an empty content rect is set to the full size.
     *
     * @param width
     * @param height
     */
    public void setContentSize(float width, float height) {

        mChartHeight = height;
        mChartWidth = width;

        // A rect with positive area is kept as it is, even when the new size is smaller than it.
        if (mContentRect.width() <= 0.0f || mContentRect.height() <= 0.0f)
            this.mContentRect.set(0.0f, 0.0f, width, height);
    }

    public float getRectTop() {
        return mContentRect.top;
    }

    /**
     * Returns the whole chart height, not the content rect height.
     */
    public float getContentHeight() {
        return mChartHeight;
    }

    public float getContentWidth() {
        return mChartWidth;
    }

    public PointF getCenter() {
        return new PointF(mContentRect.centerX(), mContentRect.centerY());
    }

    public RectF getContentRect() {
        return mContentRect;
    }
    public float getOffsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float getOffsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float getRectLeft() {
        return mContentRect.left;
    }

    /**
     * Returns true if the specified x-position, rounded down to two decimals, is not right of the content rect.
     */
    public boolean isRightBounded(float x) {
        // Truncating to two decimals absorbs float error: 380.004 becomes 380.0 and still counts
        // as bounded by a right edge of 380.
        return (mContentRect.right >= (int)( x * 100.0f) / 100.0f);
    }

    public boolean isTopBounded(float y) {
        return (mContentRect.top <= y);
    }

    public boolean isInBoundsX(float x) {
        return isLeftBounded(x) && isRightBounded(x);
    }

    public boolean isInBoundsY(float y) {
        return isTopBounded(y) && isBottomBounded(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    /**
     * Returns true if the given y-value, rounded down to two decimals, is not below the content rect.
     * @param y
     * @return
     */
    public boolean isBottomBounded(float y) {
        return (mContentRect.bottom >= (int)( y * 100.0f) / 100.0f);
    }

    public float getRectRight() {
        return mContentRect.right;
    }

    public boolean isLeftBounded(float x) {
        // Left and top edges compare without truncation, unlike right and bottom.
        return (mContentRect.left <= x);
    }
}
