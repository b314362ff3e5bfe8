package com.zentalio.earthmiles.managers;

import android.text.Html;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

class SyncRequestResponse implements NetworkResponse {

	final BaseActivity owner;

	SyncRequestResponse(BaseActivity owner) {
		this.owner = owner;
	}

	/**
	 * Shown for every status. result, the server's message or the connection message, is turned
	 * into a string and rendered as HTML. Only the Ok button is visible.
	 */
	@Override public void onResult(Type status, Object result) {
		IconicsDrawable checkIcon = new IconicsDrawable(owner, FontAwesome.Icon.faw_refresh);
		checkIcon.colorRes(R.color.colorAccent);
		checkIcon.sizeDp(32);
		AestheticAlertDialog confirmDialog = new AestheticAlertDialog(owner);
		confirmDialog.setTitle("Sync requested");
		confirmDialog.setTitleSize(18);
		confirmDialog.setMessageSpanned(Html.fromHtml(String.valueOf(result)));
		confirmDialog.setPositiveText("Ok");
		confirmDialog.setNegativeButtonVisible(false);
		confirmDialog.setButtonCallback(new EmptyDialogListener(this));
		confirmDialog.show();
	}
}
