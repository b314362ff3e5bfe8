package app.search;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Handles the reply to a category refresh.
 */
class ListRefreshCallback implements NetworkResponse {
    final RewardCategoryFragment fragment;

    ListRefreshCallback(RewardCategoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResult(Type result, Object data) {

        // The indicators stop on every result. Only SUCCESS and FAILURE change anything further.
        fragment.refreshLayout.setRefreshing(false);
        fragment.activity.hideProgressIndicator();

        if (result == Type.SUCCESS) {
            // On success, data holds the next page URL, and paging starts over from it. The list
            // shows again in case an earlier failure hid it.
            RewardsHostFragment.currentUrl = (String) data;
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.scrollListener.reset();
        } else if (result == Type.FAILURE) {
            // On failure, the list is hidden and the empty layout is shown instead.
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
