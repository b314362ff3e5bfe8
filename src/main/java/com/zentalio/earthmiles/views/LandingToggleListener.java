/*
 * On each click, swaps the landing screen between its form fragment and its chooser fragment. It
 * flips onFormFragment and sets the button text to the prompt for the other view, logging an
 * analytics event only when leaving the form.
 */
package com.zentalio.earthmiles.views;

import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

class LandingToggleListener implements View.OnClickListener {

    final ActivityLanding landing;

    LandingToggleListener(ActivityLanding landing) {
        this.landing = landing;
    }

    @Override
    public void onClick(View v) {
        if (landing.onFormFragment){
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedBanterTab,null);
            landing.onFormFragment = false;
            landing.changeFragmentButton.setText(landing.signUpPrompt);
            landing.switchFragment(landing.chooserFragment, true, null);
        }else{
            landing.onFormFragment = true;
            landing.changeFragmentButton.setText(landing.signInPrompt);
            landing.switchFragment(landing.formFragment   , true, null);
        }
    }
}
