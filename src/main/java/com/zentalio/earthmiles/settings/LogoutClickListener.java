/*
 * Tapping the logout preference records an analytics event and shows a Yes/No confirmation dialog;
 * the logout itself happens only in LogoutDialogCallback after Yes.
 */
package com.zentalio.earthmiles.settings;

import android.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

class LogoutClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	LogoutClickListener(ActivitySettings.SettingsFragment fragment,
	                BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedLogOut, null);

		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.content("Do you wish to log out of Greenstride?");
		builder.positiveText("Yes");
		builder.negativeText("No");
		builder.callback(new LogoutDialogCallback(this));
		builder.show();
		// show does not block, so true is returned at once and the user's choice arrives later
		// through the callback.
		return true;
	}
}
