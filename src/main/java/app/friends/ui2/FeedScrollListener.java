/*
 * Loads the next page of a user's friends when the list is scrolled near its end. Each load is a
 * non-refresh fetch from currentUrl. The progress indicator shown here is hidden again by
 * FeedLoadResponse, which also stores the next page URL.
 */
package app.friends.ui2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.utils.EndlessScrollListener;

class FeedScrollListener extends EndlessScrollListener {
    final FeedResultsListener resultsListener;

    FeedScrollListener(FeedResultsListener resultsListener, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.resultsListener = resultsListener;
    }

    @Override
    public void onLoadMoreWithView(int page, int totalItemsCount, RecyclerView view) {
        // A null currentUrl stops any further page loads.
        if (resultsListener.fragment.currentUrl != null) {
            resultsListener.fragment.activity.showProgressIndicator();
            resultsListener.fragment.fetchFriends(false, new FeedLoadResponse(this));
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }
}
