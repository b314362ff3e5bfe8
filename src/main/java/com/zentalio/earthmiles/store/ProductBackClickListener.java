/*
 * Sends a click on its view to the product activity's onBackPressed, the same path as the system
 * back button.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

class ProductBackClickListener implements View.OnClickListener {
    final ViewProductActivity activity;

    ProductBackClickListener(ViewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
