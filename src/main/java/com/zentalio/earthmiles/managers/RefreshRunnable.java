package com.zentalio.earthmiles.managers;

/**
 * Defers owner.refresh() until this runnable is run.
 */
class RefreshRunnable implements Runnable {

    final BaseActivity owner;

    RefreshRunnable(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
		this.owner.refresh();
    }
}
