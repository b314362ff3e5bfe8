package com.zentalio.earthmiles.settings;

import android.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * Tracks the logout click and asks for confirmation. Logging out happens only from
 * LogoutDialogCallback.
 */
class LogoutClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	LogoutClickListener(ActivitySettings.SettingsFragment fragment,
	                BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference arg0) {
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedLogOut, null);

		// The dialog is built on the activity, not the fragment.
		MaterialDialog.a_2 builder = new MaterialDialog.a_2(activity);
		builder.a("Do you wish to log out of Greenstride?");
		builder.c("Yes");
		builder.b("No");
		builder.a(new LogoutDialogCallback(this));
		builder.c();
		return true;
	}
}
