/*
 * Handles the reply to the share-activities profile update: on success it calls
 * EarthmilesApi.savePerson with the activity's Realm and null, on an unsuccessful HTTP status it
 * shows a generic toast, and on a network failure it shows the network error toast.
 */
package com.zentalio.earthmiles.settings;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShareUpdateCallback implements Callback<Void> {
	final ShareActivitiesChangeListener shareListener;


	ShareUpdateCallback(ShareActivitiesChangeListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public void onResponse(Call<Void> call, Response<Void> response) {
		if (response.isSuccessful()) {
			EarthmilesApi.savePerson(shareListener.activity.getRealm(), null);
		}
		else {
			// Uses the application context, so the toast needs no live activity.
			AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(Call<Void> call, Throwable error) {
		NetworkErrorToast.showNetworkError(shareListener.activity);
	}
}
