/*
 * Finishes a redeem request, hiding the progress indicator first on every outcome. On a SUCCESS
 * type the server's message is shown in a dialog whose OK button, through RedeemDialogCallback,
 * closes the activity if the status is "success". That status also reloads the vouchers tab and
 * badges it. The success analytics event is recorded for every SUCCESS type, whatever the status.
 * Any other type shows an error toast and records the failure event, and both events carry the
 * same six reward properties.
 */
package app.rewards.detail;

import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardRedeemResponse;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.zentalio.earthmiles.views.ActivityMain;

import app.main.navigation.BottomNavigation;
import app.search.RewardsHostFragment;

class RedeemResponseHandler implements NetworkResponse {
    final RewardDetailPagerAdapter host;

    RedeemResponseHandler(RewardDetailPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onResult(Type type, Object result) {
        RewardRedeemResponse response = (RewardRedeemResponse) result;
        host.activity.hideProgressIndicator();
        if (type == Type.SUCCESS) {
            String message = response.getResponse();

            // The dialog is skipped once the activity is destroyed, since it needs a live activity
            // window; the refresh and analytics below still run.
            if (!host.activity.isDestroyed()) {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this.host.activity);
                dialog.content(message);
                dialog.positiveText(android.R.string.ok);
                dialog.callback(new RedeemDialogCallback(this, response));
                dialog.show();
            }

            // A SUCCESS type only means the request came back; the status string says whether the
            // reward was redeemed, so the tab refresh and the badge depend on it.
            if (response.getStatus().equals("success")) {
                // Force update the vouchers tab.
                RewardsHostFragment.currentUrl = RewardsHostFragment.rewardsUrl;
                ((RewardsHostFragment) ActivityMain.pagerAdapter.getCachedFragment(1))
                        .refreshAll(null);

                // The bottom bar may not exist, hence the guard; the badge count is set to 1, not
                // increased.
                if(BottomNavigation.getBottomBar() != null){
                    BottomNavigation.getBottomBar().getTabWithId(BottomNavigation.tabVouchersId)
                            .setBadgeCount(1);
                }
            }

            // String.valueOf turns the numeric and boolean fields into text, and a null partner
            // name is sent as the text "null".
            String rewardRedeemedSuccess = EMAnalyticsManager.rewardRedeemedSuccess;
            EventPropertiesBuilder properties = new EventPropertiesBuilder();
            properties.addProperty("reward_title", host.getReward().getShortDescription());
            properties.addProperty("reward_rank", String.valueOf(host.getReward().getRank()));
            properties.addProperty("reward_category", host.getReward().getCategory());
            properties.addProperty("reward_id", String.valueOf(host.getReward().getId()));
            properties.addProperty("force_in_app", String.valueOf(host.getReward().isForceInAppPurchaseOnly()));
            properties.addProperty("reward_partner_name", String.valueOf(host.getReward().getRewardPartner().getName()));
            EMAnalyticsManager.trackEvent(rewardRedeemedSuccess, properties);
        } else {
            // The toast text is fixed, so the server's response is not shown to the user on this
            // path.
            AestheticToast toast = AestheticToast
                    .make(host.activity, "Something went wrong!", Toast.LENGTH_LONG);
            toast.setIcon(R.drawable.aesthetic_toast_delete);
            toast.show();
            String rewardRedeemFailed = EMAnalyticsManager.rewardRedeemFailed;
            EventPropertiesBuilder properties = new EventPropertiesBuilder();
            properties.addProperty("reward_title", host.getReward().getShortDescription());
            properties.addProperty("reward_rank", String.valueOf(host.getReward().getRank()));
            properties.addProperty("reward_category", host.getReward().getCategory());
            properties.addProperty("reward_id", String.valueOf(host.getReward().getId()));
            properties.addProperty("force_in_app", String.valueOf(host.getReward().isForceInAppPurchaseOnly()));
            properties.addProperty("reward_partner_name", String.valueOf(host.getReward().getRewardPartner().getName()));
            EMAnalyticsManager.trackEvent(rewardRedeemFailed, properties);
        }
    }
}
