package com.zentalio.earthmiles.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports single taps as handled, so the gesture detector signals each completed tap.
 */
class TapConsumingGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Reports a completed single tap as handled. The inherited handlers report every other gesture
     * as unhandled.
     */
    final ItemClickTouchListener owner;

    TapConsumingGestureListener(ItemClickTouchListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent me) {
        return true;
    }

}
