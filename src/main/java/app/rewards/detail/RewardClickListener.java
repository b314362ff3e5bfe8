/*
 * Handles a tap on the reward action button. Any tour is cleaned up first, then host.actionState
 * picks the flow. In ENTER_CHALLENGE and REDEEM the listener logs that state's click event and
 * opens a Yes/No dialog whose Yes callback calls host.redeemReward. Any other state does nothing
 * more. Analytics read host.getReward(), while the dialog text and the redeem use the reward given
 * to the constructor.
 */
package app.rewards.detail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.rewards.enums.RewardActionState;
import com.zentalio.earthmiles.rewards.models.Reward;

class RewardClickListener implements View.OnClickListener {
    final RewardDetailPagerAdapter host;
    /**
     * Fixed at construction, so this listener keeps its reward even after the adapter's reward
     * field moves to another page.
     */
    final Reward reward;

    RewardClickListener(RewardDetailPagerAdapter host, Reward reward) {
        this.host = host;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        // Every click first dismisses the tour when a tour exists, even in states with no action.
        if (host.tourGuide != null) {
            host.tourGuide.cleanUp();
        }

        if (host.actionState == RewardActionState.ENTER_CHALLENGE) {

            String clickedEnterChallenge = EMAnalyticsManager.clickedEnterChallenge;
            EventPropertiesBuilder properties = new EventPropertiesBuilder();
            properties.addProperty("reward_title", host.getReward().getShortDescription());
            properties.addProperty("reward_rank", String.valueOf(host.getReward().getRank()));
            properties.addProperty("reward_category", host.getReward().getCategory());
            properties.addProperty("reward_id", String.valueOf(host.getReward().getId()));
            properties.addProperty("force_in_app", String.valueOf(host.getReward().isForceInAppPurchaseOnly()));
            properties.addProperty("reward_partner_name", String.valueOf(host.getReward().getRewardPartner().getName()));
            EMAnalyticsManager.trackEvent(clickedEnterChallenge, properties);

            // With a partner named P and 500 points the text reads "Enter P for 500 ems?"; this
            // branch opens the dialog without checking the Realm.
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(host.activity);
            dialog.content("Enter " + reward.getRewardPartner().getName() + " for " +
                    String.valueOf(reward.getPoints()) + " ems?");
            dialog.positiveText("Yes");
            dialog.negativeText("No");
            dialog.callback(new ChallengeDialogCallback(this));
            dialog.show();
        } else if (host.actionState == RewardActionState.REDEEM) {
            String clickedRedeemNow = EMAnalyticsManager.clickedRedeemNow;
            EventPropertiesBuilder properties = new EventPropertiesBuilder();
            properties.addProperty("reward_title", host.getReward().getShortDescription());
            properties.addProperty("reward_rank", String.valueOf(host.getReward().getRank()));
            properties.addProperty("reward_category", host.getReward().getCategory());
            properties.addProperty("reward_id", String.valueOf(host.getReward().getId()));
            properties.addProperty("force_in_app", String.valueOf(host.getReward().isForceInAppPurchaseOnly()));
            properties.addProperty("reward_partner_name", String.valueOf(host.getReward().getRewardPartner().getName()));
            EMAnalyticsManager.trackEvent(clickedRedeemNow, properties);

            // The click event is already tracked before this check, so with a missing or closed
            // Realm the tap is logged but no dialog appears.
            if (host.activity.getRealm() == null || host.activity.getRealm().isClosed()) {
                return;
            }

            // With 250 points and partner P the text reads "Spend 250 ems to redeem P?".
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(host.activity);
            dialog.content("Spend " + String.valueOf(reward.getPoints()) +
                    " ems to redeem " + reward.getRewardPartner().getName() + "?");
            dialog.positiveText("Yes");
            dialog.negativeText("No");
            dialog.callback(new RedeemConfirmDialogCallback(this));
            dialog.show();
        }
    }
}
