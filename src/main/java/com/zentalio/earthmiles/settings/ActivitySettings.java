/*
 * Settings screen: the activity inflates its layout, sets up a toolbar with an up arrow and places
 * a preference fragment in the fragment container. The fragment inflates the preference tree,
 * looks up each entry by key and attaches a small listener object to it, handing over the fragment
 * and the host activity so the listener can start screens or call activity helpers. The
 * feed-privacy checkbox is bound to the stored person only while the activity's Realm is open.
 */
package com.zentalio.earthmiles.settings;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.profile.models.Person;

public class ActivitySettings extends BaseActivity {
	Toolbar toolbar;

	void setUpToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar has a value only after setSupportActionBar, so this order matters.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_activity);

		setUpToolbar();
		// replace swaps out a fragment restored after recreation instead of stacking a second one.
		getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new SettingsFragment()).commit();
	}

	public static class SettingsFragment extends PreferenceFragment {

		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Every key looked up below must exist in this XML; findPreference returns null for a
			// missing key and the listener setup below would then throw.
			addPreferencesFromResource(R.xml.settings_preferences);

			// The cast relies on the host extending BaseActivity, which ActivitySettings does.
			BaseActivity activity = (BaseActivity) getActivity();

			Preference myDetailsPref = findPreference("prefMyDetails");
			Preference rewardLocationPref = findPreference("prefSetRewardLocation");

			Preference trackersPref = findPreference("prefTrackers");
			Preference takeTourPref = findPreference("prefTakeTour");
			Preference forceSyncPref = findPreference("prefForceManualSync");
			Preference notificationSettingsPref = findPreference("prefNotificationSettings");

			Preference downloadDataPref = findPreference("prefDownloadMyData");

			CheckBoxPreference privacyPref = (CheckBoxPreference) findPreference("checkboxPreferencePublishFeedToOthers");

			Preference faqPref = findPreference("prefFAQ");
			Preference privacyPolicyPref = findPreference("prefPrivacyPolicy");
			Preference tocPref = findPreference("prefTermsOfUse");
			Preference helpCentrePref = findPreference("prefHelpCentre");
			Preference instagramPref = findPreference("prefFollowInstagram");
			Preference rateAppPref = findPreference("prefRateEarthmiles");

			Preference logoutPref = findPreference("prefLogout");
			Preference versionPref = findPreference("prefAppVersion");

			// Without an open Realm the checkbox is left as loaded and gets no change listener, so
			// toggling it sends nothing to the server.
			if (activity.getRealm() != null && !activity.getRealm().isClosed()) {

				Person user = EarthmilesApi.getPerson(activity.getRealm());

				// Matching the checkbox to the person lets the change listener compare against the
				// same value.
				privacyPref.setChecked(user.isShareActivitiesWithNonfriends());
				privacyPref.setOnPreferenceChangeListener(new ShareActivitiesChangeListener(this, user, activity));
			}

			// Each listener keeps the fragment and activity; screens are launched through the
			// fragment.
			myDetailsPref.setOnPreferenceClickListener(new EditAboutUserClickListener(this, activity));
			rewardLocationPref.setOnPreferenceClickListener(new RewardLocationClickListener(this, activity));
			trackersPref.setOnPreferenceClickListener(new TrackersClickListener(this, activity));
			takeTourPref.setOnPreferenceClickListener(new TakeTourClickListener(this, activity));
			forceSyncPref.setOnPreferenceClickListener(new ForceSyncClickListener(this, activity));
			faqPref.setOnPreferenceClickListener(new FaqClickListener(this, activity));
			privacyPolicyPref.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this, activity));
			tocPref.setOnPreferenceClickListener(new TermsOfUseClickListener(this, activity));
			helpCentrePref.setOnPreferenceClickListener(new HelpCentreClickListener(this, activity));
			instagramPref.setOnPreferenceClickListener(new FollowInstagramClickListener(this));
			rateAppPref.setOnPreferenceClickListener(new RateAppClickListener(this, activity));
			logoutPref.setOnPreferenceClickListener(new LogoutClickListener(this, activity));
			versionPref.setOnPreferenceClickListener(new AppVersionClickListener(this, activity));
			notificationSettingsPref.setOnPreferenceClickListener(new NotificationSettingsClickListener(this, activity));
			downloadDataPref.setOnPreferenceClickListener(new DataPortingClickListener(this, activity));
		}
	}

	@Override
	public String getScreenName() {
		return "Settings";
	}
}
