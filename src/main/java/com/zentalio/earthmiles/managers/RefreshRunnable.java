package com.zentalio.earthmiles.managers;

/**
 * Hides the owner's progress indicator once the location picker's fetch has answered.
 */
class RefreshRunnable implements Runnable {

    final BaseActivity owner;

    RefreshRunnable(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
		this.owner.hideProgressIndicator();
    }
}
