package com.zentalio.earthmiles.views;

import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

import fr.nicolaspomepuy.discreetapprate.AppRate;

/**
 * Of the three callbacks only onRateAppClicked() does anything: it logs a review click.
 */
class AppRateListener implements AppRate.OnShowListener {
    final ActivityMain activity;

    AppRateListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRateAppShowing(AppRate rate, View view) {

    }

    @Override
    public void onRateAppClicked() {
        // Log app review
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedReviewApp, null);
    }

    @Override
    public void onRateAppDismissed() {

    }
}
