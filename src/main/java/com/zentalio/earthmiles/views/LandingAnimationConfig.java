/*
 * Slide parameters for the landing logo: a one-second move straight up from where the logo starts,
 * with no horizontal motion.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.R;

class LandingAnimationConfig implements ActivityLanding.SlideParams {
    final LandingLogoSlideListener slideListener;

    LandingAnimationConfig(LandingLogoSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public float getFromX() {
        return 0f;
    }

    @Override
    public float getToX() {
        return 0f;
    }

    @Override
    public float getFromY() {
        return 0f;
    }

    @Override
    public float getToY() {
        // Moves up by half the sum of the landing's fade offset and the margin dimension; for
        // example, an offset of 100 and a margin of 40 give -70.
        return -((slideListener.landing.fadeOffset + slideListener.landing.getResources().getDimension(R.dimen.landing_and_form_margin_space)) / 2);
    }

    @Override
    public long getDuration() {
        return 1000;
    }
}
