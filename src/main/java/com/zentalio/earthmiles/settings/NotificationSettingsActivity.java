/*
 * Notification settings screen: toolbar setup also finds the layout for the settings, shows a
 * progress indicator and requests the user's communication preferences, with
 * NotificationSettingsLoadCallback receiving the answer.
 */
package com.zentalio.earthmiles.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

public class NotificationSettingsActivity extends BaseActivity {
	LinearLayout notificationLayout;

	void setUpToolbar() {
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setTitle("Notification Settings");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Set before the request is sent, so the field is ready when a response arrives.
		notificationLayout = (LinearLayout) findViewById(R.id.notificationSettingsLinearLayout);
		// The progress indicator is shown before the request is sent; the load callback hides it
		// on both of its paths.
		showProgressIndicator();

		EMRESTClientManager.getApiService().getCommunicationPreferences().enqueue(new NotificationSettingsLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_settings_activity);
		// setUpToolbar needs the views from setContentView, so it must run after it.
		setUpToolbar();
	}
}
