package app.friends.ui2;

import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.profile.models.Person;

import h.u;

import java.util.ArrayList;

/**
 * Shows the Facebook friends fetched once when the fragment opens in FACEBOOK mode. A failure only
 * shows a network error toast.
 */
class FacebookFriendsCallback implements h.d_2<ArrayList<Person>> {
    final FriendSearchFragment fragment;

    FacebookFriendsCallback(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h.b_2<ArrayList<Person>> call, u<ArrayList<Person>> response) {
        fragment.showFriends(response.a());
    }

    @Override
    public void a(h.b_2<ArrayList<Person>> call, Throwable t) {
        NetworkErrorToast.showNetworkError(fragment.activity);
    }
}
