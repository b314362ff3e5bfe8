/*
 * Handles the reply to a reward search. The returned rewards are written into Realm, read back as
 * a live result set that matches their ids, and shown through a new RewardAdapter that replaces
 * the suggestion list. An empty result switches the fragment to its no-results state. Every
 * successful reply logs the result count to analytics.
 */
package app.search;

import android.view.View;
import android.widget.Toast;

import app.rewards.detail.RewardAdapter;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmQuery;

class RewardSearchCallback implements Callback<GenericListResponse<Reward>> {

	final SearchFragment fragment;
	final BaseActivity activity;
	/**
	 * The search text, kept only to fill the no-results message.
	 */
	final String query;

	RewardSearchCallback(SearchFragment fragment, BaseActivity activity, String query) {
		this.fragment = fragment;
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void onResponse(Call<GenericListResponse<Reward>> call, Response<GenericListResponse<Reward>> response) {

		activity.hideProgressIndicator();

		if (response.isSuccessful()) {
			// executeTransaction runs synchronously, so the rewards are stored before the query
			// below reads them back.
			activity.getRealm().executeTransaction(new RewardsTransaction(this, response));

			RealmQuery<Reward> q = activity.getRealm().where(Reward.class);

			// Match only the rewards whose ids came back from the search
			q.beginGroup();
			// The id 0 term gives the first or() a left side, so the group stays valid when no
			// results came back. For result ids 5 and 9 the group reads id == 0 or id == 5 or id
			// == 9.
			q.equalTo("id", 0);

			for (Reward r : response.body().getResults()) {
				q.or();
				q.equalTo("id", r.getId());
			}

			q.endGroup();

			fragment.rewards = q.findAll();
			fragment.rewardsAdapter = new RewardAdapter(activity, fragment.rewards);
			fragment.resultsList.setAdapter(fragment.rewardsAdapter);
			// After the swap the rows are rewards rather than suggestions, so the suggestion tap
			// handler is detached.
			fragment.resultsList.removeOnItemTouchListener(fragment.suggestionClickListener);

			if (response.body().getResults().size() == 0) {
				fragment.resultsMessage.setVisibility(View.GONE);
				fragment.locationLayout.setVisibility(View.GONE);
				fragment.noResultsLayout.setVisibility(View.VISIBLE);
				fragment.noResultsText.setText("No results found for \"" + query + "\"");
			}

			String event = EMAnalyticsManager.rewardSearchResultsShown;
			EventPropertiesBuilder builder = new EventPropertiesBuilder();

			builder.addProperty("count", String.valueOf(response.body().getResults().size()));

			EMAnalyticsManager.trackEvent(event, builder);
		}
		else {
			AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(Call<GenericListResponse<Reward>> call, Throwable throwable) {
		activity.hideProgressIndicator();
		NetworkErrorToast.showNetworkError(App.getInstance());
	}
}
