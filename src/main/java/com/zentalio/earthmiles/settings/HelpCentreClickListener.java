/*
 * Records a help-centre analytics event, then opens the help centre screen through the fragment
 * and reports the click as handled.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.ActivityHelpCentre;

class HelpCentreClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	HelpCentreClickListener(ActivitySettings.SettingsFragment fragment,
	                        BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The event is tracked before the launch, so it is sent even if starting the screen fails.
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedHelpCentre, null);
		Intent intent = new Intent(activity, ActivityHelpCentre.class);
		fragment.startActivity(intent);
		return true;
	}
}
