/*
 * Opens the tracking apps screen when the trackers preference is tapped, building the intent from
 * the host activity, starting it through the settings fragment and returning true so the click
 * counts as handled.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.trackers.activities.TrackingAppsActivity;

class TrackersClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	TrackersClickListener(ActivitySettings.SettingsFragment fragment,
	                   BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, TrackingAppsActivity.class);
		fragment.startActivity(intent);
		return true;
	}
}
