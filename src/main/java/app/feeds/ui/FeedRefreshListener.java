/*
 * Swipe-to-refresh handler that sends a FeedFragment back to its first page with clearData true,
 * leaving RefreshFeedResponse to stop the spinner and store the next URL.
 */
package app.feeds.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedFragment fragment;

    FeedRefreshListener(final FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onRefresh() {
        // Request to refresh all data
        fragment.requestUrl = fragment.feedUrl;
        fragment.loadFeed(true, new RefreshFeedResponse(this));
    }
}
