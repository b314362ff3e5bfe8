/*
 * A NetworkResponse whose onResult does nothing, handed to the location picker by
 * RewardLocationClickListener so the picker's result leads to no follow-up here.
 */
package com.zentalio.earthmiles.settings;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class EmptyNetworkResponse implements NetworkResponse {

	final RewardLocationClickListener rewardLocationListener;

	EmptyNetworkResponse(RewardLocationClickListener rewardLocationListener) {
		this.rewardLocationListener = rewardLocationListener;
	}

	@Override
	public void onResult(Type response, Object data) {}
}
