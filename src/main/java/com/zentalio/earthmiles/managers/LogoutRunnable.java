package com.zentalio.earthmiles.managers;

/**
 * Defers owner.logout() until this runnable is run.
 */
class LogoutRunnable implements Runnable {

    final BaseActivity owner;

    LogoutRunnable(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
		this.owner.logout();
    }
}
