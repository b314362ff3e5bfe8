package app.rewards.detail;

import com.afollestad.materialdialogs.MaterialDialog;

class RedeemConfirmDialogCallback extends MaterialDialog.b_2 {
    final RewardClickListener parent;

    RedeemConfirmDialogCallback(RewardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void d(MaterialDialog dialog) {
        // Same action as ChallengeDialogCallback: confirming fetches details for the captured
        // reward.
        parent.host.fetchRewardDetails(parent.reward);
    }
}
