/*
 * Ends a request for more rewards: progress is always hidden, and on SUCCESS the returned string
 * replaces RewardsHostFragment.currentUrl, the next page to fetch. A failure keeps the old URL, so
 * a later fetch asks for it again.
 */
package app.rewards.detail;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

import app.search.RewardsHostFragment;

class RewardsPageResponse implements NetworkResponse {
    final RewardPageChangeListener parent;

    RewardsPageResponse(RewardPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Type type, Object result) {
        parent.host.activity.hideProgressIndicator();
        if (type == Type.SUCCESS) {
            RewardsHostFragment.currentUrl = (String) result;
        }
    }
}
