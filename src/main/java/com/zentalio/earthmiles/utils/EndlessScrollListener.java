package com.zentalio.earthmiles.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page of a list when the user scrolls near its end, and reports each item that
 * scrolls out of first place.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    /**
     * How many items may remain below the last visible one before the next page is asked for.
     */
    private int visibleThreshold = 5;

    private int currentPage = 0;

    private int previousTotalItemCount = 0;

    /**
     * True from a page request until the list grows.
     */
    private boolean loading = true;

    private int firstVisiblePosition = -1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    /**
     * Reports a change of the first visible item to onLoadMore and, near the end of the list, asks
     * onLoadMoreWithView for the next page once per growth of the list.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        if (firstVisible != firstVisiblePosition) {
            if (firstVisiblePosition >= 0) {
                onLoadMore(firstVisiblePosition, totalItemCount);
            }
            firstVisiblePosition = firstVisible;
        }

        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMoreWithView(currentPage, totalItemCount, view);
        }
    }

    /**
     * Starts counting pages again, as for a list loaded afresh.
     */
    public void reset() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    /**
     * Called with the position of the item that was first visible until the list scrolled.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * Called when the next page should be loaded.
     */
    public abstract void onLoadMoreWithView(int page, int totalItemsCount, RecyclerView view);
}
