/*
 * Retrofit callback for redeeming a reward. A successful reply starts a refresh chain through
 * RedeemRefreshResponse and ForwardingResponse, and the listener only hears back at the end of
 * that chain. A failed status or a transport error reports FAILURE directly, and a 403 status also
 * logs out first.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardRedeemResponse;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RedeemCallback implements Callback<RewardRedeemResponse> {

	final Realm realm;
	final long rewardId;
	final NetworkResponse listener;

	RedeemCallback(Realm realm, long rewardId, NetworkResponse listener) {
		this.realm = realm;
		this.rewardId = rewardId;
		this.listener = listener;
	}

	@Override public void onResponse(Call<RewardRedeemResponse> call, Response<RewardRedeemResponse> response) {
		// A 403 logs out but still falls through to the FAILURE report below.
		if(response.code() == 403) {
			EarthmilesApi.logout();
		}
		if(response.isSuccessful()) {
			// On success this chains fetchReward, then savePerson, then the listener, which
			// finally receives this response's body.
			EarthmilesApi.fetchReward(this.realm, this.rewardId, new RedeemRefreshResponse(this, response));
		}
		else {
			// The listener is required here: unlike the list callbacks, neither FAILURE call
			// checks it for null.
			listener.onResult(NetworkResponse.Type.FAILURE, null);
		}
	}

	@Override public void onFailure(Call<RewardRedeemResponse> call, Throwable throwable) {
		NetworkErrorToast.showNetworkError(App.getInstance());
		// The toast shows only for transport failures, and the same non-null listener rule holds.
		listener.onResult(NetworkResponse.Type.FAILURE, null);
	}
}
