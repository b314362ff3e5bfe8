/*
 * Click handler that asks OrderConfirmationActivity to open its address selection; the activity
 * reference is its only state.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

class ChooseAddressClickListener implements View.OnClickListener {
    final OrderConfirmationActivity activity;

    ChooseAddressClickListener(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddressSelection();
    }
}
