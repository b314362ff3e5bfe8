// A small stand-in for the vendored TourGuide library: the full-screen view that dims all but the target.
package com.zentalio.earthmiles.worker8_tourguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FrameLayoutWithHole extends FrameLayout {

    private final TourGuide tour;
    private final Rect hole = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /** Covers a window of the given height, leaves the target's rectangle open and places the tour's text box. */
    FrameLayoutWithHole(Context context, TourGuide tour, View target, int height) {
        super(context);
        this.tour = tour;
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        hole.set(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        ToolTip box = tour.message != null ? tour.message : tour.toolTip;
        if (box != null) {
            addView(createBox(box), createBoxParams(box.gravity, height));
        }
    }

    /** Stacks the box's image, title and description on its colour. */
    private LinearLayout createBox(ToolTip box) {
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(box.backgroundColor);
        if (box instanceof TourGuideMessage && ((TourGuideMessage) box).image != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(((TourGuideMessage) box).image);
            layout.addView(image);
        }
        layout.addView(createText(box.title, Typeface.BOLD));
        layout.addView(createText(box.description, Typeface.NORMAL));
        return layout;
    }

    /** A white, centred line of text in the given style. */
    private TextView createText(String text, int style) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTypeface(null, style);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        return view;
    }

    /**
     * Puts the box above the target for Gravity.TOP and below it otherwise, on the other side when that
     * side has less than a quarter of the height, and centred when neither side has.
     */
    private LayoutParams createBoxParams(int gravity, int height) {
        int above = hole.top;
        int below = height - hole.bottom;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL);
        if (Math.max(above, below) >= height / 4) {
            boolean top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
            if ((top ? above : below) < height / 4) {
                top = !top;
            }
            params.gravity = top ? Gravity.BOTTOM : Gravity.TOP;
            params.bottomMargin = top ? height - hole.top : 0;
            params.topMargin = top ? 0 : hole.bottom;
        }
        return params;
    }

    /** Dims all but the target, then draws the frame and pointer when the tour has them. */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(hole, Region.Op.DIFFERENCE);
        canvas.drawColor(tour.overlay.backgroundColor);
        canvas.restore();
        if (tour.background != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            paint.setColor(tour.background.color);
            canvas.drawRect(hole, paint);
        }
        if (tour.pointer != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tour.pointer.color);
            canvas.drawCircle(hole.exactCenterX(), hole.exactCenterY(), 12 * density, paint);
        }
    }

    /** Lets touches on the target through; a tap elsewhere runs the overlay's listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hole.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && tour.overlay.onClickListener != null) {
            tour.overlay.onClickListener.onClick(this);
        }
        return true;
    }
}
