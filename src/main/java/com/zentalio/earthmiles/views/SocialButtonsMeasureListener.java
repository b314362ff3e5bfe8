package com.zentalio.earthmiles.views;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Adds the social buttons' height to the same fadeOffset as FormContainerMeasureListener, so both
 * heights accumulate.
 */
class SocialButtonsMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ActivityLanding landing;

    SocialButtonsMeasureListener(ActivityLanding context) {
        landing = context;
    }

    @Override
    public void onGlobalLayout() {
        // Runs once, and reads the height before hiding the view.
        landing.socialButtonsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        landing.fadeOffset += landing.socialButtonsLayout.getMeasuredHeight();
        landing.socialButtonsLayout.setVisibility(View.GONE);
    }

}
