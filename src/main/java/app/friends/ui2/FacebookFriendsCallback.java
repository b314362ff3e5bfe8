/*
 * Handles the Facebook friends request started by FriendSearchFragment. A successful response is
 * handed to showFriends, which stores and displays the list. An HTTP error is routed through
 * onFailure, and a failed call also ends there. Either way a network error toast appears.
 */
package app.friends.ui2;

import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.profile.models.Person;

import retrofit2.Response;

import java.util.ArrayList;

class FacebookFriendsCallback implements retrofit2.Callback<ArrayList<Person>> {
    final FriendSearchFragment fragment;

    FacebookFriendsCallback(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<Person>> call, Response<ArrayList<Person>> response) {
        // An HTTP error carries no list, so it is reported like a failed call.
        if (!response.isSuccessful()) {
            onFailure(call, null);
            return;
        }
        fragment.showFriends(response.body());
    }

    @Override
    public void onFailure(retrofit2.Call<ArrayList<Person>> call, Throwable t) {
        // The throwable is never read, so the null passed from onResponse is fine here.
        NetworkErrorToast.showNetworkError(fragment.activity);
    }
}
