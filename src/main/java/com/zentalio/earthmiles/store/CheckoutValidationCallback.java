/*
 * Receives the server's checkout validation answer for the buy button. A successful HTTP response
 * marked valid logs a success event and opens OrderConfirmationActivity for the reward. A
 * successful response marked invalid shows the server's title and message in a one-button dialog
 * and logs a failure event with those texts. Any other HTTP status shows a generic toast, and a
 * transport failure shows the shared network-error toast. The product activity is reached through
 * the buy button listener held in outer.
 */
package com.zentalio.earthmiles.store;

import android.content.Intent;
import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.store.models.CheckoutValidationResponseModel;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckoutValidationCallback implements Callback<CheckoutValidationResponseModel> {
    /**
     * Buy button listener that queued this call; its activity supplies the reward for events and
     * the context for the dialog and the intent.
     */
    final BuyButtonClickListener outer;

    CheckoutValidationCallback(BuyButtonClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<CheckoutValidationResponseModel> apiCall, Response<CheckoutValidationResponseModel> apiResponse) {
        // isSuccessful is true only for 2xx status codes; any other code goes straight to the
        // generic toast without reading the body.
        if (apiResponse.isSuccessful()) {
            // isValid is called on the body directly, so a 2xx response is expected to carry a
            // parsed model here.
            CheckoutValidationResponseModel responseModel = apiResponse.body();
            if (responseModel.isValid()) {
                    // Report validation success.
                    String eventName = EMAnalyticsManager.cartValidationSucceeded;
                    EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
                    propertiesBuilder.addProperty("reward_title", outer.activity.getReward().getShortDescription());
                    propertiesBuilder.addProperty("reward_rank", String.valueOf(outer.activity.getReward().getRank()));
                    propertiesBuilder.addProperty("reward_category", outer.activity.getReward().getCategory());
                    propertiesBuilder.addProperty("reward_id", String.valueOf(outer.activity.getReward().getId()));
                    propertiesBuilder.addProperty("force_in_app", String.valueOf(outer.activity.getReward().isForceInAppPurchaseOnly()));
                    propertiesBuilder.addProperty("reward_partner_name", String.valueOf(outer.activity.getReward().getRewardPartner().getName()));
                    EMAnalyticsManager.trackEvent(eventName, propertiesBuilder);

                    // Start the order confirmation activity.
                    Intent mIntent = new Intent(outer.activity, OrderConfirmationActivity.class);
                    // The reward ID travels as a long extra under "rewardId", the same key
                    // OrderConfirmationActivity reads back.
                    mIntent.putExtra("rewardId", outer.activity.rewardId);
                    // Started for a result under request code 10, so the product activity receives
                    // the outcome when the confirmation screen finishes.
                    outer.activity.startActivityForResult(mIntent, 10);
            } else {
                // Show a dialog to the user for the error message.
                AestheticAlertDialog dialog = new AestheticAlertDialog(outer.activity);
                // The title and message come from the server's response and are shown unchanged.
                dialog.setTitle(responseModel.getTitle());
                dialog.setMessage(responseModel.getMessage());
                dialog.setPositiveText("Okay");
                // Only the Okay button is visible, so the user can acknowledge the message but not
                // act on it.
                dialog.setNegativeButtonVisible(false);
                // ValidationDialogCallback gets this callback as its outer reference; its button
                // handlers are empty.
                dialog.setButtonCallback(new ValidationDialogCallback(this));
                dialog.show();

                // Report validation failure.
                String eventName = EMAnalyticsManager.cartValidationFailed;
                EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
                // Besides the usual reward fields, the failure event carries the server's title
                // and message, so the reason for the rejection is recorded.
                propertiesBuilder.addProperty("title", responseModel.getTitle());
                propertiesBuilder.addProperty("message", responseModel.getMessage());
                propertiesBuilder.addProperty("reward_title", outer.activity.getReward().getShortDescription());
                propertiesBuilder.addProperty("reward_rank", String.valueOf(outer.activity.getReward().getRank()));
                propertiesBuilder.addProperty("reward_category", outer.activity.getReward().getCategory());
                propertiesBuilder.addProperty("reward_id", String.valueOf(outer.activity.getReward().getId()));
                propertiesBuilder.addProperty("force_in_app", String.valueOf(outer.activity.getReward().isForceInAppPurchaseOnly()));
                propertiesBuilder.addProperty("reward_partner_name", String.valueOf(outer.activity.getReward().getRewardPartner().getName()));
                EMAnalyticsManager.trackEvent(eventName, propertiesBuilder);
            }
        } else {
            // The toast uses the application context rather than the activity.
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<CheckoutValidationResponseModel> apiCall, Throwable throwable) {
        // Transport errors, such as no connection or a timeout, arrive here instead of onResponse,
        // and no analytics event is logged for them.
        NetworkErrorToast.showNetworkError(outer.activity);
    }
}
