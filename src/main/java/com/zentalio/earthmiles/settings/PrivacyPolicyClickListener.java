/*
 * Records a privacy-policy analytics event and shows the privacy policy page in the app's web view
 * under a toolbar titled Privacy Policy.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.BaseWebView;

class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	PrivacyPolicyClickListener(ActivitySettings.SettingsFragment fragment, BaseActivity activity)
	{
		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedPrivacyPolicy, null);
		// Same extras as the FAQ and data porting listeners: link for the page, showToolbar true,
		// and the toolbar title.
		Intent intent = new Intent(activity, BaseWebView.class);
		intent.putExtra("link", "http://greenstride.example/privacy-policy/#privacy");
		intent.putExtra("showToolbar", true);
		intent.putExtra("title", "Privacy Policy");
		fragment.startActivity(intent);

		// true consumes the click.
		return true;
	}
}
