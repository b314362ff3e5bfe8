/*
 * Opens the activity's location picker when the reward-location preference is tapped, passing a
 * response handler whose onResult does nothing, so this screen takes no action on the picker's
 * result.
 */
package com.zentalio.earthmiles.settings;

import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;

class RewardLocationClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	RewardLocationClickListener(ActivitySettings.SettingsFragment fragment,
	                 BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showLocationPicker(new EmptyNetworkResponse(this));
		return true;
	}
}
