package com.zentalio.earthmiles.settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * Callback for the logout confirmation dialog. onNegative records the cancel-logout event and
 * onPositive logs out.
 */
class LogoutDialogCallback extends MaterialDialog.ButtonCallback {
	final LogoutClickListener logoutListener;

	LogoutDialogCallback(LogoutClickListener logoutListener) {
		this.logoutListener = logoutListener;
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedCancelLogOut, null);
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		// No analytics event is sent here, because the logout click is already tracked in
		// LogoutClickListener.
		EarthmilesApi.logout();
	}
}
