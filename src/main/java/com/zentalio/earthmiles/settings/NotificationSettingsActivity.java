package com.zentalio.earthmiles.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

/**
 * Notification settings screen. The settings request is started from setUpToolbar, so it runs once
 * per onCreate.
 */
public class NotificationSettingsActivity extends BaseActivity {
	LinearLayout notificationLayout;

	void setUpToolbar() {
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setTitle("Notification Settings");
		k().d(true);

		notificationLayout = (LinearLayout) findViewById(R.id.notificationSettingsLinearLayout);
		// populateViews runs before the request is sent, so the layout is filled before any reply
		// arrives.
		populateViews();

		EMRESTClientManager.getApiService().getNotificationSettings().a(new NotificationSettingsLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_settings_activity);
		setUpToolbar();
	}
}
