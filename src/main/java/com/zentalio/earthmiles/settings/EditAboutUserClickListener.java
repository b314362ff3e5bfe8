/*
 * Records an edit-profile analytics event and opens the profile edit screen when the my-details
 * preference is tapped.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.profile.activities.ActivityAboutUserEdit;

class EditAboutUserClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	EditAboutUserClickListener(ActivitySettings.SettingsFragment fragment,
	                 BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedEditProfile, null);
		Intent intent = new Intent(activity, ActivityAboutUserEdit.class);
		// Launched through the fragment rather than the activity; true marks the click handled.
		fragment.startActivity(intent);
		return true;
	}
}
