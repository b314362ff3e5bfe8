/*
 * Acts on the "Spend … ems to redeem" confirmation built by RewardClickListener; only onPositive
 * is overridden, so "No" or dismissing redeems nothing.
 */
package app.rewards.detail;

import com.afollestad.materialdialogs.MaterialDialog;

class RedeemConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final RewardClickListener parent;

    RedeemConfirmDialogCallback(RewardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Same action as ChallengeDialogCallback: confirming redeems the captured reward.
        parent.host.redeemReward(parent.reward);
    }
}
