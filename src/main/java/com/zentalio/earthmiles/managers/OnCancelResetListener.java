package com.zentalio.earthmiles.managers;

import android.content.DialogInterface;

class OnCancelResetListener implements DialogInterface.OnCancelListener {

	final LocationDialogResponse owner;

	OnCancelResetListener(LocationDialogResponse owner) {
		this.owner = owner;
	}

	/**
	 * Resets the activity's locationDialogShown when the dialog is cancelled.
	 */
	@Override public void onCancel(DialogInterface dialog) {
		this.owner.activity.locationDialogShown = false;
	}
}
