package app.feeds.ui;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class PagedFeedResponse implements NetworkResponse {
    final FeedScrollListener fragment;

    PagedFeedResponse(FeedScrollListener feedScrollListener) {
        this.fragment = feedScrollListener;
    }

    @Override
    public void onResult(Type type, Object responseData) {
        // Hides the indicator shown by FeedScrollListener and resets the listener for every outcome.
        fragment.feedFragment.activity.hideProgressIndicator();
        fragment.feedFragment.scrollListener.reset();

        // On failure requestUrl is left as it was, so a later page load asks for the same URL
        // again.
        if (type == Type.SUCCESS) {
            fragment.feedFragment.requestUrl = (String) responseData;
        }
    }
}
