package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * Opens the app's store listing so the user can rate it, logging the click first.
 */
class RateAppClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	RateAppClickListener(ActivitySettings.SettingsFragment fragment,
	                BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	/**
	 * Logs clickedReviewApp and opens market://details for this package. Returning true marks the
	 * click as handled.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedReviewApp, null);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		fragment.startActivity(intent);
		return true;
	}
}
