package com.zentalio.earthmiles.settings;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

import h.b_2;
import h.d_2;
import h.u;

/**
 * Reply handler for the feed privacy update. A refresh follows success, a generic toast follows
 * other replies, and a network toast follows failure.
 */
class ShareUpdateCallback implements d_2<Void> {
	final ShareActivitiesChangeListener shareListener;


	ShareUpdateCallback(ShareActivitiesChangeListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public void a(b_2<Void> call, u<Void> response) {
		if (response.d()) {
			// Re-fetches the person into the activity's Realm so the stored sharing flag reflects
			// the update.
			EarthmilesApi.refreshPerson(shareListener.activity.getRealm(), null);
		}
		else {
			AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void a(b_2<Void> call, Throwable error) {
		NetworkErrorToast.showNetworkError(shareListener.activity);
	}
}
