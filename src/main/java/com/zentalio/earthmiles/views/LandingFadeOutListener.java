/*
 * Last step of the landing animation chain, attached by LandingLogoSlideListener to the logo
 * slide. When that slide ends, it clears the logo's animation, switches in the sign-up form and
 * fades in the social buttons over 1000 ms.
 */
package com.zentalio.earthmiles.views;

import android.view.animation.Animation;

class LandingFadeOutListener implements Animation.AnimationListener {
    final LandingLogoSlideListener landingListener;

    LandingFadeOutListener(LandingLogoSlideListener landingListener) {
        this.landingListener = landingListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        landingListener.landing.logoImage.clearAnimation();
        landingListener.landing.switchFragment(landingListener.landing.formFragment, true, new LandingStepCallback(this));
        landingListener.landing.fadeInView(landingListener.landing.socialButtonsLayout, 1000L, null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
