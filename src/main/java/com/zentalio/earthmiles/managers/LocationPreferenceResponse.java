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
	final int[] selectedIndex;
	final ArrayList names;
	final NetworkResponse callback;

	LocationPreferenceResponse(BaseActivity owner, ArrayList ids, int[] selectedIndex, ArrayList names, NetworkResponse callback) {
		this.owner = owner;
		this.ids = ids;
		this.selectedIndex = selectedIndex;
		this.names = names;
		this.callback = callback;
	}

	@Override public void onResult(Type status, Object data) {
		// Any non-SUCCESS status shows no toast and logs no event. The caller of showLocationPicker
		// hears every status.
		if(status == NetworkResponse.Type.SUCCESS) {
			RewardsHostFragment.currentUrl = RewardsHostFragment.rewardsUrl;
			((RewardsHostFragment)ActivityMain.pagerAdapter.getCachedFragment(1)).refreshAll(null);
			AestheticToast toast = AestheticToast.make(owner, "Location preference saved", Toast.LENGTH_SHORT);
			toast.setIcon(R.drawable.aesthetic_toast_check);
			toast.show();
			String event = EMAnalyticsManager.locationPreferenceUpdated;
			EventPropertiesBuilder properties = new EventPropertiesBuilder();
			// selectedIndex[0] holds the user's pick (LocationItemSelectCallback), and ids and names line
			// up, so it names the same location in both lists.
			properties.addProperty("id", String.valueOf(ids.get(selectedIndex[0])));
			properties.addProperty("name", (String)names.get(selectedIndex[0]));
			EMAnalyticsManager.trackEvent(event, properties);
		}
		if (callback != null) {
			callback.onResult(status, data);
		}
	}
}
