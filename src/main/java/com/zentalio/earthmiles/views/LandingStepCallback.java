/*
 * When the landing form finishes, fades in the landing activity's change-fragment button over 1000
 * ms, reaching the activity through the step's landing listener.
 */
package com.zentalio.earthmiles.views;

class LandingStepCallback implements ActivityLanding.FormFinish {
    final LandingFadeOutListener step;

    LandingStepCallback(LandingFadeOutListener step) {
        this.step = step;
    }

    @Override
    public void onFinished() {
        step.landingListener.landing.fadeInView(step.landingListener.landing.changeFragmentButton, 1000, null);
    }
}
