package app.friends.ui2;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.events.EventProperties;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.profile.models.Person;

import h.u;

import java.util.ArrayList;

/**
 * Handles the result of a user search. The query is kept only to tag the analytics event sent when
 * nothing matches.
 */
class FriendSearchCallback implements h.d_2<ArrayList<Person>> {
    final FriendSearchFragment fragment;
    final String query;

    FriendSearchCallback(FriendSearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void a(h.b_2<ArrayList<Person>> call, u<ArrayList<Person>> response) {
        fragment.showFriends(response.a());

        // An empty list still goes to showFriends first, so the old results are replaced before
        // the no-results event is tracked.
        if (response.a().size() == 0) {
            EventProperties properties = new EventProperties();
            properties.addProperty("query", query);
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.noUserSearchResults, properties);
        }
    }

    @Override
    public void a(h.b_2<ArrayList<Person>> call, Throwable t) {
        NetworkErrorToast.showNetworkError(fragment.activity);
    }
}
