package app.search;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Handles the reply to a next-page load.
 */
class LoadMoreCallback implements NetworkResponse {
    final RewardScrollListener scrollListener;

    LoadMoreCallback(RewardScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onResult(Type result, Object data) {
        // Whatever the result, the progress is hidden and the scroll listener reset. On failure
        // currentUrl is unchanged, so the next scroll retries the same URL.
        scrollListener.fragment.activity.hideProgressIndicator();
        scrollListener.fragment.scrollListener.reset();

        if (result == Type.SUCCESS) {
            RewardsHostFragment.currentUrl = (String) data;
        }
    }
}
