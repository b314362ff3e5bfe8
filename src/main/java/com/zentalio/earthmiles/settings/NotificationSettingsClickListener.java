/*
 * Opens the notification settings screen when its preference is tapped, launching through the
 * fragment and returning true to mark the click handled; no analytics event is recorded.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;

class NotificationSettingsClickListener implements Preference.OnPreferenceClickListener
{
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	NotificationSettingsClickListener(ActivitySettings.SettingsFragment fragment,
	                        BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		Intent intent = new Intent(activity, NotificationSettingsActivity.class);
		fragment.startActivity(intent);
		return true;
	}
}
