/*
 * Realm transaction that inserts the rewards from a reward search response, or updates them by
 * primary key. The raw Response is cast to GenericListResponse to read them.
 */
package app.search;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import retrofit2.Response;

import io.realm.Realm;

class RewardsTransaction implements Realm.Transaction {
	final RewardSearchCallback owner;
	final Response response;

	RewardsTransaction(RewardSearchCallback owner, Response response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void execute(Realm realm) {
		realm.copyToRealmOrUpdate(((GenericListResponse) response.body()).getResults());
	}
}
