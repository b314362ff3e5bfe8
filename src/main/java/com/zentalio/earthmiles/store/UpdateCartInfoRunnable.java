package com.zentalio.earthmiles.store;

import android.view.View;

/**
 * Captures the cart values from the web bridge so the view updates can run later as a Runnable.
 */
class UpdateCartInfoRunnable implements Runnable {
    final ViewProductActivity.WebAppBridge owner;
    final int count;
    final String title;
    final String subtitle;

    UpdateCartInfoRunnable(ViewProductActivity.WebAppBridge owner, int count, String title, String subtitle) {
        this.owner = owner;
        this.count = count;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        // At zero or below only the checkout button is hidden. The badge and totals keep their
        // last values, and INVISIBLE keeps the button's layout space.
        if (count > 0) {
            // Show the checkout button.
            owner.activity.cartBadge.setNumber(count); // Set the count only when count is greater than 0.
            owner.activity.cartTotalText.setText(title);
            owner.activity.earthmilesTotalText.setText(subtitle);
            owner.activity.cartCheckoutButton.setVisibility(View.VISIBLE);
        } else {
            // Hide the checkout button.
            owner.activity.cartCheckoutButton.setVisibility(View.INVISIBLE);
        }
    }
}
