/*
 * Handles a page fetched by FeedScrollListener, storing the URL of the following page on success.
 */
package app.feeds.ui;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class PagedFeedResponse implements NetworkResponse {
    final FeedScrollListener scrollListener;

    PagedFeedResponse(FeedScrollListener feedScrollListener) {
        this.scrollListener = feedScrollListener;
    }

    @Override
    public void onResult(Type type, Object responseData) {
        // Hides the indicator shown by FeedScrollListener and resets the listener for every outcome.
        scrollListener.feedFragment.activity.hideProgressIndicator();
        scrollListener.feedFragment.scrollListener.reset();

        if (type == Type.SUCCESS) {
            // On failure requestUrl keeps its old value, so the next scroll trigger retries the
            // same page.
            scrollListener.feedFragment.requestUrl = (String) responseData;
        }
    }
}
