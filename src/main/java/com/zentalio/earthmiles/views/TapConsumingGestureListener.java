package com.zentalio.earthmiles.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports single taps as handled, so the gesture detector signals each completed tap.
 */
class TapConsumingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ItemClickTouchListener owner;

    TapConsumingGestureListener(ItemClickTouchListener owner) {
        super();
        this.owner = owner;
    }

    /**
     * Reports a completed single tap as handled. The inherited handlers report every other gesture
     * as unhandled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent me) {
        return true;
    }

}
