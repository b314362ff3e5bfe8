/*
 * Opens the terms of use in the app's web view screen when the matching preference is clicked,
 * after recording an analytics event. The intent carries the page link, a flag to show the toolbar
 * and the toolbar title.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.BaseWebView;

class TermsOfUseClickListener implements Preference.OnPreferenceClickListener {
    private final BaseActivity context;
    private final ActivitySettings.SettingsFragment fragment;

    TermsOfUseClickListener(ActivitySettings.SettingsFragment fragment, BaseActivity context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedTermsOfUse, null);
        Intent intent = new Intent(context, BaseWebView.class);
        intent.putExtra("link", "http://company.example/terms-of-use/#terms-of-use");
        intent.putExtra("showToolbar", true);
        intent.putExtra("title", "Terms of Use");
        // Started through the fragment, while the context is only used to build the intent.
        fragment.startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }
}
