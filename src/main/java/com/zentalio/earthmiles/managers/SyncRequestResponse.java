package com.zentalio.earthmiles.managers;

import android.text.Html;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.mikepenz.iconics.typeface.FontAwesome;

class SyncRequestResponse implements NetworkResponse {

	final BaseActivity owner;

	SyncRequestResponse(BaseActivity owner) {
		this.owner = owner;
	}

	/**
	 * Shown for every status. result is turned into a string and rendered as HTML, so a null
	 * result shows the text "null". Only the Ok button is visible.
	 */
	@Override public void onResult(Type status, Object result) {
		NetworkResponse.Type successType = NetworkResponse.Type.SUCCESS;
		c.e.a.c_2 checkIcon = new c.e.a.c_2(owner, FontAwesome.Icon.faw_refresh);
		checkIcon.d(R.color.colorAccent);
		checkIcon.l(32);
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
