package com.zentalio.earthmiles.settings;

import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;

class ForceSyncClickListener implements Preference.OnPreferenceClickListener
{
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	ForceSyncClickListener(ActivitySettings.SettingsFragment fragment,
	                   BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Starts a manual sync through the activity and returns true without waiting for it to
		// finish.
		activity.showSyncInfoDialog();
		return true;
	}
}
