package app.search;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import retrofit2.Response;

import io.realm.M;

/**
 * Run by RewardSearchCallback with the realm. It hands over the response's result list.
 */
class RewardsTransaction implements M.a_2 {
	final RewardSearchCallback owner;
	final Response response;

	RewardsTransaction(RewardSearchCallback owner, Response response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void a(M realm) {
		// The raw Response body must be a GenericListResponse, or this cast throws
		// ClassCastException.
		realm.b(((GenericListResponse) response.body()).getResults());
	}
}
