/*
 * Reacts to the feed-privacy checkbox: when the new value differs from the person's stored flag it
 * records an analytics event with that value and sends a profile update carrying only that flag,
 * with ShareUpdateCallback handling the reply.
 */
package com.zentalio.earthmiles.settings;

import android.preference.Preference;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.models.pojosforwebservice.UpdateData;
import com.zentalio.earthmiles.profile.models.Person;

class ShareActivitiesChangeListener implements Preference.OnPreferenceChangeListener {

	final ActivitySettings.SettingsFragment fragment;
	final Person person;
	final BaseActivity activity;

	ShareActivitiesChangeListener(ActivitySettings.SettingsFragment fragment, Person person, BaseActivity activity) {
		this.fragment = fragment;
		this.person = person;
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The checkbox delivers a Boolean, which the cast unboxes.
		boolean share = (boolean)newValue;

		// When the value matches the person's flag, neither the event nor the request is sent.
		if (share != person.isShareActivitiesWithNonfriends()) {
			UpdateData data = new UpdateData();
			data.setShareActivitiesWithNonfriends(share);
			EventPropertiesBuilder properties = new EventPropertiesBuilder();
			properties.addProperty("value", String.valueOf(share));
			EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedFeedPrivacyToggle, properties);
			EMRESTClientManager.getApiService().updateProfile(person.getId(), data).enqueue(new ShareUpdateCallback(this));
		}

		// Always true, so the checkbox keeps the new state even before, or without, a successful
		// server update.
		return true;
	}
}
