/*
 * Handles the first feed fetch. Success stores the response as the next-page URL; failure hides
 * the list and shows the sleepy bird layout.
 */
package app.feeds.ui;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class InitialFeedResponse implements NetworkResponse {
    final FeedFragment fragment;

    InitialFeedResponse(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onResult(Type type, Object responseData) {
        if (type == Type.SUCCESS) {
            // The response is cast to a String; null ends paging.
            fragment.requestUrl = (String) responseData;
        } else if (type == Type.FAILURE) {
            fragment.swipeRefresh.setVisibility(View.GONE);
            fragment.sleepyBirdLayout.setVisibility(View.VISIBLE);
        }
    }
}
