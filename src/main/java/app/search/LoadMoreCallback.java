package app.search;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Handles the reply to a next-page load.
 */
class LoadMoreCallback implements NetworkResponse {
    final RewardScrollListener fragment;

    LoadMoreCallback(RewardScrollListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Type result, Object data) {
        // On failure, only the progress is hidden; currentUrl is unchanged, so the next scroll
        // retries the same URL.
        fragment.fragment.activity.hideProgressIndicator();

        if (result == Type.SUCCESS) {
            fragment.fragment.scrollListener.reset();
            RewardsHostFragment.currentUrl = (String) data;
        }
    }
}
