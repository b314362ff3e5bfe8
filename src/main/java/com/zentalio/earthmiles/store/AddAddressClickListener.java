package com.zentalio.earthmiles.store;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * Opens ActivityAddressInput from the saved-address list, for delivery to a new address.
 */
class AddAddressClickListener implements View.OnClickListener {

    final ActivityAddressSelection activity;

    AddAddressClickListener(ActivityAddressSelection activity) {
        this.activity = activity;
    }

    /**
     * Reports the click, then starts the input screen under request code 3434.
     */
    @Override
    public void onClick(View view) {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedAddAddress);
        activity.startActivityForResult(new Intent(activity, ActivityAddressInput.class), 3434);
    }
}
