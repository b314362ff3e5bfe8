/*
 * Loads the next notifications page when EndlessScrollListener signals that the end of the list is
 * near; only the variant that receives the view does the work.
 */
package app.notifications.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.utils.EndlessScrollListener;

class PagingScrollListener extends EndlessScrollListener {
    final NotificationFragment fragment;

    PagingScrollListener(NotificationFragment fragment, LinearLayoutManager layoutManager, int visibleThreshold) {
        super(layoutManager, visibleThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore (int page, int totalItemsCount) { }

    @Override
    public void onLoadMoreWithView(int page, int totalItemsCount, RecyclerView view) {
        // A null URL means there is no further page, so no loader is shown and no request is made.
        if (fragment.currentUrl == null)
            return;

        fragment.host.showProgressIndicator();
        fragment.loadNotifications(false, new PagingResponse(this));
    }
}
