/*
 * Animation listener that runs a FormFinish callback when the form container's fade-in ends.
 * switchFragment creates it only when its callback is non-null, so it never builds one with a null
 * finish.
 */
package com.zentalio.earthmiles.views;

import android.view.animation.Animation;

/**
 * Tells a switchFragment caller that the form container has faded in.
 */
class LandingFormShownListener implements Animation.AnimationListener {
    final ActivityLanding.FormFinish finish;

    LandingFormShownListener(ActivityLanding.FormFinish finish) {
        this.finish = finish;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        finish.onFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
