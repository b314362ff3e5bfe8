/*
 * Watches touches on a RecyclerView and, when the gesture detector reports a completed single tap
 * over a row, passes that row and its adapter position to the listener.
 */
package com.zentalio.earthmiles.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps on RecyclerView rows to an OnItemClickListener.
 */

public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    GestureDetector gestureDetector;
    private OnItemClickListener listener;
    public ItemClickTouchListener(Context context, final OnItemClickListener listener){
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapConsumingGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a row while a listener is set, because the
        // checks before it short-circuit.
        if(childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false leaves scrolling and the rows' own touch handling intact; it also means
        // onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
