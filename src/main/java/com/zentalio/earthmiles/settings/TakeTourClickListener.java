/*
 * Tapping the take-tour preference finishes the settings activity and flags the tour for reset
 * through TourManager, then reports the click as handled.
 */
package com.zentalio.earthmiles.settings;

import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.tour.TourManager;

class TakeTourClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	TakeTourClickListener(ActivitySettings.SettingsFragment fragment,
	                   BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {
		// finish only schedules the close, so setTourReset still runs with this activity as
		// context.
		activity.finish();
		TourManager.setTourReset(activity, true);
		return true;
	}
}
