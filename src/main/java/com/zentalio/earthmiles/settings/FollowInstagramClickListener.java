package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * Opens the Instagram page in the browser, logging the click first.
 */
class FollowInstagramClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;


	FollowInstagramClickListener(ActivitySettings.SettingsFragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Logs clickedInstagramPage and opens the page. Returning true marks the click as handled.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedInstagramPage, null);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/greenstride/"));
		fragment.startActivity(intent);
		return true;
	}
}
