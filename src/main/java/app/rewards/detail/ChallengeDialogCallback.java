package app.rewards.detail;

import com.afollestad.materialdialogs.MaterialDialog;

class ChallengeDialogCallback extends MaterialDialog.ButtonCallback {
    final RewardClickListener parent;

    ChallengeDialogCallback(RewardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Confirming redeems the reward captured when the click listener was created.
        parent.host.redeemReward(parent.reward);
    }
}
