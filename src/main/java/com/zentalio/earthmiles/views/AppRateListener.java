package com.zentalio.earthmiles.views;

import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * Of the three callbacks only b() does anything: it logs a review click.
 */
class AppRateListener implements fr.nicolaspomepuy.discreetapprate.e_2.a_2 {
    final ActivityMain activity;

    AppRateListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void a(fr.nicolaspomepuy.discreetapprate.e_2 rate, View view) {

    }

    @Override
    public void b() {
        // Log app review
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedReviewApp, null);
    }

    @Override
    public void a() {

    }
}
