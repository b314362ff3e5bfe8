package app.friends.ui2;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class FeedLoadResponse implements NetworkResponse {
    final FeedScrollListener scrollListener;

    FeedLoadResponse(FeedScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onResult(Type type, Object result) {
        // The progress indicator is hidden and the scroll listener reset for every outcome. Only a
        // successful page load advances currentUrl to the returned URL.
        scrollListener.resultsListener.fragment.activity.hideProgressIndicator();
        scrollListener.resultsListener.fragment.scrollListener.reset();
        if (type == Type.SUCCESS) {
            scrollListener.resultsListener.fragment.currentUrl = (String) result;
        }
    }
}
