package com.zentalio.earthmiles.managers;

import android.content.DialogInterface;

class OnCancelResetListener implements DialogInterface.OnCancelListener {

	final DialogHost owner;

	OnCancelResetListener(DialogHost owner) {
		this.owner = owner;
	}

	/**
	 * Resets dialogState.showing when the dialog is cancelled.
	 */
	@Override public void onCancel(DialogInterface dialog) {
		this.owner.dialogState.showing = false;
	}
}
