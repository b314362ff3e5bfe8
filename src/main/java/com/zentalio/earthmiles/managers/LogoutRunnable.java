package com.zentalio.earthmiles.managers;

/**
 * Shows the owner's progress indicator while the location picker's choices are fetched.
 */
class LogoutRunnable implements Runnable {

    final BaseActivity owner;

    LogoutRunnable(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
		this.owner.showProgressIndicator();
    }
}
