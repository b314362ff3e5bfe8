package com.zentalio.earthmiles.views;

class RewardLocationListener implements io.realm.W<io.realm.U> {
    final ActivityMain activity;

    RewardLocationListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void a(io.realm.U results, io.realm.B changeSet) {
        // A person that is no longer valid is not read, and the label keeps its last text.
        if (this.activity.person.isValid()) {
            this.activity.rewardLocationTextView.setText(this.activity.person.getRewardLocation());
        }
    }
}
