/*
 * Runnable that sets the given view to GONE when run, so the view is hidden and takes no layout
 * space.
 */
package com.zentalio.earthmiles.managers;

import android.view.View;

class HideViewRunnable implements Runnable {

    final BaseActivity owner;
    final View view;

    HideViewRunnable(BaseActivity owner, View view) {
        this.owner = owner;
        this.view = view;
    }

	@Override
	public void run() {
		this.view.setVisibility(View.GONE);
	}
}
