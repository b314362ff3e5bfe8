package com.zentalio.earthmiles.store;

import android.view.View;

/**
 * When run, applies cart totals to the product activity's views. A positive count updates the
 * badge and the cash and earthmiles total texts and shows the checkout button. A count of zero or
 * less only hides the button.
 */
class UpdateCartInfoRunnable implements Runnable {
    final ViewProductActivity.WebAppBridge owner;
    final int count;
    final String cashTotal;
    final String earthmilesTotal;

    UpdateCartInfoRunnable(ViewProductActivity.WebAppBridge owner, int count, String cashTotal, String earthmilesTotal) {
        this.owner = owner;
        this.count = count;
        this.cashTotal = cashTotal;
        this.earthmilesTotal = earthmilesTotal;
    }

    @Override
    public void run() {
        // With count 0 the badge and totals keep their last values; INVISIBLE hides the button but
        // keeps its space in the layout.
        if (count > 0) {
            // Show the checkout button.
            owner.activity.cartBadge.setNumber(count); // Set the count only when count is greater than 0.
            owner.activity.cartTotalText.setText(cashTotal);
            owner.activity.earthmilesTotalText.setText(earthmilesTotal);
            owner.activity.cartCheckoutButton.setVisibility(View.VISIBLE);
        } else {
            // Hide the checkout button.
            owner.activity.cartCheckoutButton.setVisibility(View.INVISIBLE);
        }
    }
}
