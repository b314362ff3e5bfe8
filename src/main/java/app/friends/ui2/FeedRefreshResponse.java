/*
 * Finishes a swipe refresh of the user's friends list. The spinner is cleared on every outcome. On
 * failure, currentUrl keeps the default URL set by the refresh listener.
 */
package app.friends.ui2;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class FeedRefreshResponse implements NetworkResponse {
    final FeedRefreshListener refreshListener;

    FeedRefreshResponse(FeedRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onResult(Type type, Object result) {
        refreshListener.fragment.refreshLayout.setRefreshing(false);
        if (type == Type.SUCCESS) {
            // On success the result is the URL of the next page, so the next scroll load continues
            // after this page.
            refreshListener.fragment.currentUrl = (String) result;
        }
    }
}
