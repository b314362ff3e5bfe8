/*
 * When run, sets the product activity's action bar title to a fixed string, reaching the activity
 * through the WebAppBridge it holds.
 */
package com.zentalio.earthmiles.store;

class SetTitleRunnable implements Runnable {
    final ViewProductActivity.WebAppBridge owner;
    final String title;

    SetTitleRunnable(ViewProductActivity.WebAppBridge owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void run() {
        owner.activity.getSupportActionBar().setTitle(title);
    }
}
