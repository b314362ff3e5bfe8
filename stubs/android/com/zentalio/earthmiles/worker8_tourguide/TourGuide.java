// A small stand-in for the vendored TourGuide library: builds a tour and lays it over one target view.
package com.zentalio.earthmiles.worker8_tourguide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TourGuide {

    /** How the user is asked to act on the target. */
    public enum Technique { Click }

    private final Activity activity;
    Technique technique;
    Pointer pointer;
    ToolTip toolTip;
    TourBackground background;
    TourGuideMessage message;
    Overlay overlay = new Overlay();
    private FrameLayoutWithHole overlayView;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    /** Starts a tour over the given activity. */
    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /** Sets how the user is asked to act on the target. */
    public TourGuide setTechnique(Technique technique) {
        this.technique = technique;
        return this;
    }

    /** Sets the dot drawn at the target's centre. */
    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    /** Sets the text box shown next to the target. */
    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    /** Sets the frame drawn around the target; null draws none. */
    public TourGuide setBackground(TourBackground background) {
        this.background = background;
        return this;
    }

    /** Sets the message box (title, text, image) shown next to the target. */
    public TourGuide setMessage(TourGuideMessage message) {
        this.message = message;
        return this;
    }

    /** Sets the dimming layer and its click listener. */
    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Lays the tour over the whole window, leaving the target uncovered. */
    public TourGuide playOn(View target) {
        cleanUp();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlayView = new FrameLayoutWithHole(activity, this, target, decor.getHeight());
        decor.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Removes the tour from the window. */
    public void cleanUp() {
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        overlayView = null;
    }
}
