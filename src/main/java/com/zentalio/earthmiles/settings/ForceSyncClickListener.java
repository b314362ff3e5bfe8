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
		// Shows the sync info dialog, whose Sync Now button starts a manual sync, and returns true
		// at once.
		activity.showSyncInfoDialog();
		return true;
	}
}
