/*
 * On the first layout pass, adds the form container's measured height to the landing screen's
 * fadeOffset, then hides the container.
 */
package com.zentalio.earthmiles.views;

import android.view.View;
import android.view.ViewTreeObserver;

class FormContainerMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityLanding landing;

    FormContainerMeasureListener(ActivityLanding landing) {
        this.landing = landing;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the height is added only once per registration.
        landing.fragmentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        landing.fadeOffset += landing.fragmentContainer.getMeasuredHeight();
        landing.fragmentContainer.setVisibility(View.GONE);
    }
}
