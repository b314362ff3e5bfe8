/*
 * Records an FAQ analytics event and opens the FAQ page in the app's web view under a toolbar
 * titled FAQ.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.BaseWebView;

class FaqClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	FaqClickListener(ActivitySettings.SettingsFragment fragment, BaseActivity activity)
	{
		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedFaq, null);
		Intent intent = new Intent(activity, BaseWebView.class);
		// The extras link, showToolbar and title are the keys BaseWebView receives from each
		// web-page listener in this package.
		intent.putExtra("link", "http://greenstride.example/faq/#faqs");
		intent.putExtra("showToolbar", true);
		intent.putExtra("title", "FAQ");
		fragment.startActivity(intent);
		return true;
	}
}
