package com.zentalio.earthmiles.rewards.activities;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Shows the reward once it has been fetched and stored; closes the screen when it could not be.
 */
class RewardFetchResponse implements NetworkResponse {

    final ActivityRewardDetail activity;

    RewardFetchResponse(ActivityRewardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Type result, Object data) {
        activity.hideProgressIndicator();

        if (result == Type.SUCCESS) {
            activity.showReward();
        } else {
            activity.finish();
        }
    }
}
