/*
 * Handles the reply to the top rewards request sent when the search view is bound, filling the
 * fragment's prediction adapter with the returned items.
 */
package app.search;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.SearchItem;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class SearchPredictionCallback implements Callback<ArrayList<SearchItem>> {

	/**
	 * The activity is read through this fragment's field, which onCreateView sets before the
	 * request is sent.
	 */
	final SearchFragment fragment;

	SearchPredictionCallback(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Call<ArrayList<SearchItem>> call, Response<ArrayList<SearchItem>> response) {
		// The loading indicator is hidden whatever the reply. A non-2xx status shows a generic
		// toast.
		fragment.activity.hideProgressIndicator();
		if (response.isSuccessful()) {
			fragment.predictionAdapter.setItems(response.body());
		}
		else {
			AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(Call<ArrayList<SearchItem>> call, Throwable throwable) {
		// A transport failure shows the network error toast rather than the generic one.
		fragment.activity.hideProgressIndicator();
		NetworkErrorToast.showNetworkError(fragment.getActivity());
	}
}
