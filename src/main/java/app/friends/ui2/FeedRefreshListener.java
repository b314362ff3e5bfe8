/*
 * Handles swipe-to-refresh on the user's friends list by refetching from the first page;
 * FeedRefreshResponse then stops the spinner and stores the next URL.
 */
package app.friends.ui2;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UserFriendsFragment fragment;

    FeedRefreshListener(UserFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Paging moves currentUrl forward, so it is reset here, and the refresh starts from page
        // one.
        fragment.currentUrl = fragment.defaultUrl;
        fragment.fetchFriends(true, new FeedRefreshResponse(this));
    }
}
