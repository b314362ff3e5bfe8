package app.friends.ui2;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class FeedLoadResponse implements NetworkResponse {
    final FeedScrollListener scrollListener;

    FeedLoadResponse(FeedScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onResult(Type type, Object result) {
        // Only a successful page load resets the scroll listener, hides the progress indicator and
        // advances currentUrl to the returned URL.
        if (type == Type.SUCCESS) {
            scrollListener.resultsListener.fragment.scrollListener.reset();
            scrollListener.resultsListener.fragment.activity.hideProgress();
            scrollListener.resultsListener.fragment.currentUrl = (String) result;
        }
    }
}
