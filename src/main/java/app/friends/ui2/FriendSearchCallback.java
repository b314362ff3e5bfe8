/*
 * Handles a user search started from FriendSearchFragment. A successful result list is shown
 * through showFriends. A search that returns no users is also sent to analytics along with its
 * query. HTTP errors and failed calls end in a network error toast.
 */
package app.friends.ui2;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.profile.models.Person;

import retrofit2.Response;

import java.util.ArrayList;

class FriendSearchCallback implements retrofit2.Callback<ArrayList<Person>> {
    final FriendSearchFragment fragment;
    /**
     * Holds the text as it was when the request was sent, so the tracked query matches this
     * response even if the field has changed since.
     */
    final String query;

    FriendSearchCallback(FriendSearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<Person>> call, Response<ArrayList<Person>> response) {
        // An HTTP error carries no list, so it is reported like a failed call.
        if (!response.isSuccessful()) {
            onFailure(call, null);
            return;
        }
        fragment.showFriends(response.body());

        // This runs after the list is shown. An empty result still replaces the old list, and is
        // then reported to analytics.
        if (response.body().size() == 0) {
            EventPropertiesBuilder properties = new EventPropertiesBuilder();
            properties.addProperty("query", query);
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.noUserSearchResults, properties);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ArrayList<Person>> call, Throwable t) {
        NetworkErrorToast.showNetworkError(fragment.activity);
    }
}
