/*
 * Handles the cart button on the product screen. When the activity has a web view, it logs a
 * cart-shown event for the current reward and loads that reward's cart page into the web view.
 * Without a web view the click does nothing at all, not even the event.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;

class CartButtonClickListener implements View.OnClickListener {
    final ViewProductActivity activity;

    CartButtonClickListener(ViewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing web view means neither the analytics event nor the page load happens.
        if (activity.webView != null) {
            // Report the cart button click.
            String eventName = EMAnalyticsManager.cartShown;
            EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
            propertiesBuilder.addProperty("reward_title", activity.getReward().getShortDescription());
            propertiesBuilder.addProperty("reward_rank", String.valueOf(activity.getReward().getRank()));
            propertiesBuilder.addProperty("reward_category", activity.getReward().getCategory());
            propertiesBuilder.addProperty("reward_id", String.valueOf(activity.getReward().getId()));
            propertiesBuilder.addProperty("force_in_app", String.valueOf(activity.getReward().isForceInAppPurchaseOnly()));
            propertiesBuilder.addProperty("reward_partner_name", String.valueOf(activity.getReward().getRewardPartner().getName()));
            // After this event, the page address is built from the API base URL, the reward ID and
            // the stored auth token. For reward ID 42 the path reads store/app/cart/42?token=
            // followed by the token.
            EMAnalyticsManager.trackEvent(eventName, propertiesBuilder);

            // Load the cart page.
            activity.webView.loadUrl(App.apiBaseUrl + "store/app/cart/" + activity.rewardId + "?token=" + EarthmilesApi.getStoredAuthToken());
        }
    }
}
