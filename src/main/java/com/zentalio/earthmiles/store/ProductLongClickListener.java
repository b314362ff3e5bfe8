/*
 * Swallows long clicks on its view: returning true marks the event as handled, so no default
 * long-press behaviour runs.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

class ProductLongClickListener implements View.OnLongClickListener {
    final ViewProductActivity activity;

    ProductLongClickListener(ViewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Consume the long click.
        return true;
    }
}
