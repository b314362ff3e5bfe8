/*
 * Last step of the redeem chain. Whatever status savePerson reports, it passes SUCCESS and the
 * original redeem response body to the RedeemCallback's listener.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class ForwardingResponse implements NetworkResponse {

	final RedeemRefreshResponse owner;

	ForwardingResponse(RedeemRefreshResponse owner) {
		this.owner = owner;
	}

	@Override public void onResult(Type status, Object data) {
		this.owner.parent.listener.onResult(NetworkResponse.Type.SUCCESS, owner.response.body());
	}
}
