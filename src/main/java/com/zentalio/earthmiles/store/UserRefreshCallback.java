package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Runs once the user info is refreshed after an order is placed, whatever the outcome: the loading
 * goes, and result 3539 closes this screen and the web shop under it.
 */
class UserRefreshCallback implements NetworkResponse {
    final RewardRedeemCallback holder;

    UserRefreshCallback(RewardRedeemCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Type resultType, Object resultData) {
        holder.activity.hideProgressIndicator();
        holder.activity.setResult(3539);
        holder.activity.finish();
    }
}
