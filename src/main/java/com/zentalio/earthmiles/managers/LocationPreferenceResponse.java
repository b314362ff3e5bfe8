package com.zentalio.earthmiles.managers;

import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.zentalio.earthmiles.views.ActivityMain;

import app.search.RewardsHostFragment;

import java.util.ArrayList;

class LocationPreferenceResponse implements NetworkResponse {

	final BaseActivity owner;
	final ArrayList ids;
	final int[] positions;
	final ArrayList names;

	LocationPreferenceResponse(BaseActivity owner, ArrayList ids, int[] positions, ArrayList names) {
		this.owner = owner;
		this.ids = ids;
		this.positions = positions;
		this.names = names;
	}

	@Override public void onResult(Type status, Object data) {
		// Any non-SUCCESS status does nothing: no toast and no event.
		if(status == NetworkResponse.Type.SUCCESS) {
			RewardsHostFragment.currentUrl = RewardsHostFragment.rewardsUrl;
			((RewardsHostFragment)ActivityMain.pagerAdapter.d(1)).refreshAll(null);
			AestheticToast toast = AestheticToast.make(owner, "Location preference saved", Toast.LENGTH_SHORT);
			toast.setIcon(R.drawable.aesthetic_toast_check);
			toast.show();
			String event = EMAnalyticsManager.locationPreferenceUpdated;
			EventPropertiesBuilder properties = new EventPropertiesBuilder();
			// ids and names must line up, so the entry at positions[0] names the same location in
			// both lists.
			properties.addProperty("id", String.valueOf(ids.get(positions[0])));
			properties.addProperty("name", (String)names.get(positions[0]));
			EMAnalyticsManager.trackEvent(event, properties);
		}
	}
}
