package app.search;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Handles the reply to a pull-to-refresh and reaches the fragment through the handler.
 */
class NestedRefreshCallback implements NetworkResponse {
    final SwipeRefreshHandler handler;

    NestedRefreshCallback(SwipeRefreshHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onResult(Type result, Object data) {

        // Both indicators stop whatever the result; other result types change nothing else.
        handler.fragment.refreshLayout.setRefreshing(false);
        handler.fragment.activity.hideProgressIndicator();

        if (result == Type.SUCCESS) {
            // data is cast to String and becomes the shared paging URL. The list shows again in
            // case an earlier failure hid it.
            RewardsHostFragment.currentUrl = (String) data;
            handler.fragment.refreshLayout.setVisibility(View.VISIBLE);
            handler.fragment.emptyLayout.setVisibility(View.GONE);
            handler.fragment.scrollListener.reset();
        } else if (result == Type.FAILURE) {
            // On failure, the list is swapped for the empty layout.
            handler.fragment.refreshLayout.setVisibility(View.GONE);
            handler.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
