/*
 * Handles a swipe-to-refresh fetch by stopping the spinner, then storing the next URL or showing
 * the sleepy bird layout on failure.
 */
package app.feeds.ui;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class RefreshFeedResponse implements NetworkResponse {
    final FeedRefreshListener refreshListener;

    RefreshFeedResponse(FeedRefreshListener feedRefreshListener) {
        this.refreshListener = feedRefreshListener;
    }

    @Override
    public void onResult(Type type, Object responseData) {
        // Stopped before checking the type so the spinner never stays on, whatever the outcome.
        refreshListener.fragment.swipeRefresh.setRefreshing(false);

        if (type == Type.SUCCESS) {
            // Success only replaces the URL; the list stays visible if it was already shown.
            refreshListener.fragment.requestUrl = (String) responseData;
        } else if (type == Type.FAILURE) {
            refreshListener.fragment.swipeRefresh.setVisibility(View.GONE);
            refreshListener.fragment.sleepyBirdLayout.setVisibility(View.VISIBLE);
        }
    }
}
