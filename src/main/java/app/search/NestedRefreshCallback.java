package app.search;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Handles the reply to a pull-to-refresh and reaches the fragment through the handler.
 */
class NestedRefreshCallback implements NetworkResponse {
    final SwipeRefreshHandler outer;

    NestedRefreshCallback(SwipeRefreshHandler outer) {

        this.outer = outer;
    }

    @Override
    public void onResult(Type result, Object data) {

        // Both indicators stop whatever the result; other result types change nothing else.
        outer.fragment.refreshLayout.setRefreshing(false);
        outer.fragment.activity.hideProgressIndicator();

        if (result == Type.SUCCESS) {
            // data is cast to String and becomes the shared paging URL. The list shows again in
            // case an earlier failure hid it.
            RewardsHostFragment.currentUrl = (String) data;
            outer.fragment.refreshLayout.setVisibility(View.VISIBLE);
            outer.fragment.emptyLayout.setVisibility(View.GONE);
            outer.fragment.scrollListener.reset();
        } else if (result == Type.FAILURE) {
            // On failure, the list is swapped for the empty layout.
            outer.fragment.refreshLayout.setVisibility(View.GONE);
            outer.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
