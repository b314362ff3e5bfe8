/*
 * Opens the in-app web view on the account data download page, built from the API base URL and the
 * stored auth token.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.BaseWebView;

class DataPortingClickListener implements Preference.OnPreferenceClickListener {
	final ActivitySettings.SettingsFragment fragment;
	final BaseActivity activity;


	DataPortingClickListener(ActivitySettings.SettingsFragment fragment,
	                        BaseActivity activity) {

		this.fragment = fragment;
		this.activity = activity;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Tracking comes first, so the click is recorded even if building the URL throws.
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedDownloadData, null);
		Intent intent = new Intent(activity, BaseWebView.class);
		String url = App.apiBaseUrl;
		int index = url.indexOf("api/v1/");
		// Keeps everything before the api/v1/ segment: a base ending in host/api/v1/ gives host/.
		// A base without that segment makes indexOf return -1 and substring throw.
		url = url.substring(0, index);
		url += "utils/my-data/download/";
		url += "?token=" + EarthmilesApi.getStoredAuthToken();
		intent.putExtra("link", url);
		intent.putExtra("showToolbar", true);
		intent.putExtra("title", "Data Porting");
		fragment.startActivity(intent);
		return true;
	}
}
