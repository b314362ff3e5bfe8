/*
 * Opens the reward's challenge statistics page in the app's web view when tapped. It first logs a
 * leaderboard analytics event built from the adapter's current reward. The link instead uses the
 * reward passed to the constructor, so the two may differ if the adapter has moved to another
 * reward since. The intent also sets the authenticateUser and showToolbar extras and a fixed
 * title.
 */
package app.rewards.detail;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.views.BaseWebView;

class ChallengeStatsClickListener implements View.OnClickListener
{
    final RewardDetailPagerAdapter owner;
    final Reward reward;

    ChallengeStatsClickListener(RewardDetailPagerAdapter owner, Reward reward)
    {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void onClick(View v)
    {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedChallengeLeaderboard, new EventPropertiesBuilder()
                .addProperty("reward_title", owner.getReward().getShortDescription())
                .addProperty("reward_rank", String.valueOf(owner.getReward().getRank()))
                .addProperty("reward_category", owner.getReward().getCategory())
                .addProperty("reward_id", String.valueOf(owner.getReward().getId()))
                .addProperty("force_in_app", String.valueOf(owner.getReward().isForceInAppPurchaseOnly()))
                .addProperty("reward_partner_name", String.valueOf(owner.getReward().getRewardPartner().getName())));

        Intent intent = new Intent(owner.activity, BaseWebView.class);
        String apiBaseUrl = App.apiBaseUrl;
        // Keeps the part of the API base before "api/v1/"; for reward 42 the link becomes that
        // prefix plus "web/voucher/42/?type=reward_id". A base without "api/v1/" makes indexOf
        // return -1, and substring then throws.
        String baseUrl = apiBaseUrl.substring(0, apiBaseUrl.indexOf("api/v1/"));
        intent.putExtra("link", baseUrl + "web/voucher/" + reward.getId() + "/?type=reward_id");
        intent.putExtra("authenticateUser", true);
        intent.putExtra("showToolbar", true);
        intent.putExtra("title", "Challenge Statistics");
        owner.activity.startActivity(intent);
    }
}
