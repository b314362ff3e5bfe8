/*
 * Pages a FeedFragment's feed as the user scrolls. EndlessScrollListener decides when to trigger,
 * and this class fetches the fragment's requestUrl with clearData false.
 */
package app.feeds.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.utils.EndlessScrollListener;

class FeedScrollListener extends EndlessScrollListener {
    final FeedFragment feedFragment;

    FeedScrollListener(FeedFragment feedFragment, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.feedFragment = feedFragment;
    }

    /**
     * Does nothing; loading happens in onLoadMoreWithView.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
    }

    @Override
    public void onLoadMoreWithView(int page, int totalItemsCount, RecyclerView view) {
        // make sure there is a pending next url for the adapter to request
        if (feedFragment.requestUrl != null) {
            // PagedFeedResponse hides this indicator and resets the listener on every outcome, so
            // it can trigger again.
            feedFragment.activity.showProgressIndicator();
            feedFragment.loadFeed(false, new PagedFeedResponse(this));
        }
    }
}
