package com.zentalio.earthmiles.managers;

import android.content.DialogInterface;

class OnDismissResetListener implements DialogInterface.OnDismissListener {

	final LocationDialogResponse owner;

	OnDismissResetListener(LocationDialogResponse owner) {
		this.owner = owner;
	}

	/**
	 * Resets the activity's locationDialogShown on any dismissal, so either exit path clears it.
	 */
	@Override public void onDismiss(DialogInterface dialog) {
		this.owner.activity.locationDialogShown = false;
	}
}
