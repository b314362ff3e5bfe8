/*
 * Handles the reply to a reward prediction request for a typed search term. It loads the returned
 * items into the fragment's prediction adapter or shows a toast. Each request gets a new instance,
 * made by SearchFragment.fetchSuggestions.
 */
package app.search;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.SearchItem;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class LocationSuggestionCallback implements Callback<ArrayList<SearchItem>> {

	final SearchFragment fragment;
	/**
	 * Captured when the request is made, and used only to hide the progress indicator that the
	 * request showed.
	 */
	final BaseActivity activity;

	LocationSuggestionCallback(SearchFragment fragment, BaseActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<ArrayList<SearchItem>> call, Response<ArrayList<SearchItem>> response) {
		// The response body replaces the prediction adapter's items. An error status only shows a
		// generic toast. The loading indicator is hidden whatever the reply.
		activity.hideProgressIndicator();
		if (response.isSuccessful()) {
			fragment.predictionAdapter.setItems(response.body());
		}
		else {
			AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(Call<ArrayList<SearchItem>> call, Throwable throwable) {
		// A transport failure gets the network error toast instead of the generic one.
		activity.hideProgressIndicator();
		NetworkErrorToast.showNetworkError(fragment.getActivity());
	}
}
