package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import retrofit2.Response;

class RedeemRefreshResponse implements NetworkResponse {

	final RedeemCallback parent;
	final Response response;

	RedeemRefreshResponse(RedeemCallback parent, Response response) {
		this.parent = parent;
		this.response = response;
	}

	/**
	 * The status from fetchReward is not checked. The person is always refreshed next, and
	 * ForwardingResponse carries the result on.
	 */
	@Override public void onResult(Type status, Object data) {
		EarthmilesApi.savePerson(parent.realm, new ForwardingResponse(this));
	}
}
