/*
 * Shows the app's version code in a short toast when the version preference is tapped, and reports
 * the click as handled.
 */
package com.zentalio.earthmiles.settings;

import android.preference.Preference;
import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.utils.AestheticToast;

class AppVersionClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	AppVersionClickListener(ActivitySettings.SettingsFragment fragment,
	                BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {

		AestheticToast.make(activity, String.valueOf(App.versionCode), Toast.LENGTH_SHORT).show();

		// Returning true tells the preference framework the click is consumed.
		return true;
	}
}
