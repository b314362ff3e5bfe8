package app.feeds.ui;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Handles the result of a swipe-to-refresh request started by FeedRefreshListener.
 */
class RefreshFeedResponse implements NetworkResponse {
    final FeedRefreshListener fragment;

    RefreshFeedResponse(FeedRefreshListener feedRefreshListener) {
        this.fragment = feedRefreshListener;
    }

    @Override
    public void onResult(Type type, Object responseData) {
        // Stops the spinner for every result type, so a failed refresh does not leave it running.
        fragment.fragment.swipeRefresh.setRefreshing(false);

        if (type == Type.SUCCESS) {
            fragment.fragment.requestUrl = (String) responseData;
        } else if (type == Type.FAILURE) {
            fragment.fragment.swipeRefresh.setVisibility(View.GONE);
            fragment.fragment.sleepyBirdLayout.setVisibility(View.VISIBLE);
        }
    }
}
