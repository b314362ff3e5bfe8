package com.zentalio.earthmiles.managers;

import android.content.DialogInterface;

class OnDismissResetListener implements DialogInterface.OnDismissListener {

	final DialogHost owner;

	OnDismissResetListener(DialogHost owner) {
		this.owner = owner;
	}

	/**
	 * Resets dialogState.showing on any dismissal, so either exit path clears it.
	 */
	@Override public void onDismiss(DialogInterface dialog) {
		this.owner.dialogState.showing = false;
	}
}
