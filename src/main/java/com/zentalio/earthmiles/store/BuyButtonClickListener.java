/*
 * Handles the buy button on the product screen. It logs a proceed-to-checkout analytics event
 * built from the activity's current reward, then asks the server whether checkout may go ahead for
 * the activity's reward ID. The answer arrives asynchronously in CheckoutValidationCallback, which
 * keeps this listener so it can reach the same activity.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

class BuyButtonClickListener implements View.OnClickListener {
    /**
     * Product screen whose reward and reward ID feed both the event and the validation request;
     * CheckoutValidationCallback reaches the activity through this field.
     */
    final ViewProductActivity activity;

    BuyButtonClickListener(ViewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Report the buy button click.
        String eventName = EMAnalyticsManager.clickedProceedToCheckout;
        EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
        propertiesBuilder.addProperty("reward_title", activity.getReward().getShortDescription());
        propertiesBuilder.addProperty("reward_rank", String.valueOf(activity.getReward().getRank()));
        propertiesBuilder.addProperty("reward_category", activity.getReward().getCategory());
        propertiesBuilder.addProperty("reward_id", String.valueOf(activity.getReward().getId()));
        propertiesBuilder.addProperty("force_in_app", String.valueOf(activity.getReward().isForceInAppPurchaseOnly()));
        // The partner name goes through String.valueOf, so a null name is recorded as the text
        // "null". getRewardPartner() itself must not return null.
        propertiesBuilder.addProperty("reward_partner_name", String.valueOf(activity.getReward().getRewardPartner().getName()));
        // The event is sent before the validation request is queued, so a click is counted even if
        // validation later fails or the network is down.
        EMAnalyticsManager.trackEvent(eventName, propertiesBuilder);
        // Get checkout validation status and then move to next activity.
        EMRESTClientManager.getApiService().checkoutValidation(activity.rewardId).enqueue(new CheckoutValidationCallback(this));
    }
}
