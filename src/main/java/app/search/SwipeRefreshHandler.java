/*
 * Turns a pull-to-refresh into a category refresh whose reply goes to NestedRefreshCallback, which
 * stops the spinner and updates the list or empty view.
 */
package app.search;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final RewardCategoryFragment fragment;

    SwipeRefreshHandler(RewardCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(new NestedRefreshCallback(this));
    }
}
