/*
 * Opens the voucher receipt for a redeemed reward in the app's web view when tapped. It first logs
 * a show-receipt analytics event built from the adapter's current reward. The link uses the reward
 * given to the constructor and has the same form as the challenge statistics link; only the
 * "Receipt" title differs. Both the authenticateUser and showToolbar extras are set to true.
 */
package app.rewards.detail;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.views.BaseWebView;

class ReceiptClickListener implements View.OnClickListener
{
    final RewardDetailPagerAdapter owner;
    final Reward reward;

    ReceiptClickListener(RewardDetailPagerAdapter owner, Reward reward)
    {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void onClick(View v)
    {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedShowReceipt, new EventPropertiesBuilder()
                .addProperty("reward_title", owner.getReward().getShortDescription())
                .addProperty("reward_rank", String.valueOf(owner.getReward().getRank()))
                .addProperty("reward_category", owner.getReward().getCategory())
                .addProperty("reward_id", String.valueOf(owner.getReward().getId()))
                .addProperty("force_in_app", String.valueOf(owner.getReward().isForceInAppPurchaseOnly()))
                .addProperty("reward_partner_name", String.valueOf(owner.getReward().getRewardPartner().getName())));

        Intent intent = new Intent(owner.activity, BaseWebView.class);
        String apiBaseUrl = App.apiBaseUrl;
        // The base is cut just before "api/v1/", so reward 7 opens that prefix plus
        // "web/voucher/7/?type=reward_id". If "api/v1/" is absent, indexOf gives -1 and substring
        // throws.
        String baseUrl = apiBaseUrl.substring(0, apiBaseUrl.indexOf("api/v1/"));
        intent.putExtra("link", baseUrl + "web/voucher/" + reward.getId() + "/?type=reward_id");
        intent.putExtra("authenticateUser", true);
        intent.putExtra("showToolbar", true);
        intent.putExtra("title", "Receipt");
        owner.activity.startActivity(intent);
    }
}
