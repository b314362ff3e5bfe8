/*
 * Button callback whose positive and negative handlers both do nothing. SyncRequestResponse gives
 * it to its single Ok button dialog.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class EmptyDialogListener implements AestheticAlertDialog.ButtonCallback {

	final SyncRequestResponse owner;

	EmptyDialogListener(SyncRequestResponse owner) {
		this.owner = owner;
	}

	@Override public void onPositive() {

	}

	@Override public void onNegative() {

	}
}
