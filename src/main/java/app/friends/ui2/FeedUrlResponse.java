/*
 * Handles the first fetch made in onStart. On success the returned next-page URL is stored; on
 * failure currentUrl stays at the default URL.
 */
package app.friends.ui2;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class FeedUrlResponse implements NetworkResponse {
    final UserFriendsFragment fragment;

    FeedUrlResponse(UserFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Type type, Object result) {
        if (type == Type.SUCCESS) {
            fragment.currentUrl = (String) result;
        }
    }
}
