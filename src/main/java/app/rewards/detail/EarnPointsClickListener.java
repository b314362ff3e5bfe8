/*
 * Handles the "earn points" button shown when a reward costs more points than the user has. A tap
 * logs two analytics events: the first carries the adapter's current reward's title, rank,
 * category, id, in-app-only flag and partner name, and the second has no properties. It then opens
 * the add-friends screen.
 */
package app.rewards.detail;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.friends.activities.AddFriendsActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;

class EarnPointsClickListener implements View.OnClickListener
{
    final RewardDetailPagerAdapter owner;

    EarnPointsClickListener(RewardDetailPagerAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedAddFriendsToUnlock, new EventPropertiesBuilder()
                .addProperty("reward_title", owner.getReward().getShortDescription())
                .addProperty("reward_rank", String.valueOf(owner.getReward().getRank()))
                .addProperty("reward_category", owner.getReward().getCategory())
                .addProperty("reward_id", String.valueOf(owner.getReward().getId()))
                .addProperty("force_in_app", String.valueOf(owner.getReward().isForceInAppPurchaseOnly()))
                .addProperty("reward_partner_name", String.valueOf(owner.getReward().getRewardPartner().getName())));

        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedAddFriendsButton, null);
        // No extras are put on the intent, so the friends screen gets no reward id or other
        // context from this tap.
        Intent intent = new Intent(owner.activity, AddFriendsActivity.class);
        owner.activity.startActivity(intent);
    }
}
