/*
 * Handles taps on the reward detail screen's buy button. It first cleans up any tour the pager
 * adapter is playing. If the adapter has a current reward, it logs a buy-now analytics event with
 * that reward's title, rank, category, id, in-app-only flag and partner name. It then opens the
 * product screen with the reward's id as the "rewardId" extra.
 */
package app.rewards.detail;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.store.ViewProductActivity;

class BuyNowClickListener implements View.OnClickListener
{
    final RewardDetailPagerAdapter owner;

    BuyNowClickListener(RewardDetailPagerAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.tourGuide != null)
            owner.tourGuide.cleanUp();

        // getReward may fetch the reward again by id, so each getReward call below reads a valid
        // Realm object.
        if (owner.getReward() != null)
        {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedBuyNow, new EventPropertiesBuilder()
                    .addProperty("reward_title", owner.getReward().getShortDescription())
                    .addProperty("reward_rank", String.valueOf(owner.getReward().getRank()))
                    .addProperty("reward_category", owner.getReward().getCategory())
                    .addProperty("reward_id", String.valueOf(owner.getReward().getId()))
                    .addProperty("force_in_app", String.valueOf(owner.getReward().isForceInAppPurchaseOnly()))
                    .addProperty("reward_partner_name", String.valueOf(owner.getReward().getRewardPartner().getName())));

            Intent intent = new Intent(owner.activity, ViewProductActivity.class);
            intent.putExtra("rewardId", owner.getReward().getId());
            // Starting for a result sends the product screen's reply back to the activity under
            // request code 10.
            owner.activity.startActivityForResult(intent, 10);
        }
    }
}
