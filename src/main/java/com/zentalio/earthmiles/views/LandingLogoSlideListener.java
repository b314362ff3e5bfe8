/*
 * When the first logo animation ends, it clears that animation and starts the slide configured by
 * LandingAnimationConfig. LandingFadeOutListener is chained to run when the slide ends.
 */
package com.zentalio.earthmiles.views;

import android.view.animation.Animation;

class LandingLogoSlideListener implements Animation.AnimationListener {
    final ActivityLanding landing;

    LandingLogoSlideListener(ActivityLanding landing) {
        this.landing = landing;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        landing.logoImage.clearAnimation();
        landing.slideView(landing.logoImage, new LandingAnimationConfig(this),
                new LandingFadeOutListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
