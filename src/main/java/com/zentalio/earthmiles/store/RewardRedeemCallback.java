/*
 * Handles the server's answer to the Stripe order posted by OrderConfirmationActivity.submitOrder.
 * On success it logs the order, refreshes the reward and saves the person, handing on to
 * UserRefreshCallback. An error status shows the server's parsed error text and logs the failure,
 * while a transport failure shows the network-error toast. Both of those paths hide progress and
 * re-enable ordering on the activity.
 */
package com.zentalio.earthmiles.store;

import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardRedeemResponse;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RewardRedeemCallback implements Callback<RewardRedeemResponse> {
    final OrderConfirmationActivity activity;

    RewardRedeemCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RewardRedeemResponse> apiCall, Response<RewardRedeemResponse> apiResponse) {
        // The else branch and onFailure re-enable the pay button and set ready back to true. The
        // first branch leaves both as they are while the user info refreshes.
        if (apiResponse.isSuccessful()) {
            // Report success.
            String eventName = EMAnalyticsManager.orderPlacedSuccess;
            EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
            propertiesBuilder.addProperty("reward_id", String.valueOf(activity.reward.getId()));
            // The activity's address must be non-null here and in the failure event, since trim()
            // is called on it.
            propertiesBuilder.addProperty("address", activity.address.trim());
            EMAnalyticsManager.trackEvent(eventName, propertiesBuilder);

            // Refresh the reward, then the user info.
            EarthmilesApi.fetchReward(activity.getRealm(), activity.rewardId, null);
            EarthmilesApi.savePerson(activity.getRealm(), new UserRefreshCallback(this));
        } else {
            // The error body is parsed into the server's error model, and its text feeds both the
            // toast and the failure event.
            String errorMessage = EMRESTClientManager.parseError(apiResponse.errorBody()).getError();
            activity.hideProgressIndicator();
            AestheticToast toast = AestheticToast.make(activity, errorMessage, Toast.LENGTH_LONG);
            toast.setIcon(R.drawable.aesthetic_toast_delete);
            toast.show();
            // Restoring ready and the button lets the user try the order again.
            activity.ready = true;
            activity.payWithEmButton.setEnabled(true);

            // Report failure.
            String eventName = EMAnalyticsManager.orderPlaceFailed;
            EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
            propertiesBuilder.addProperty("reward_id", String.valueOf(activity.reward.getId()));
            propertiesBuilder.addProperty("address", activity.address.trim());
            propertiesBuilder.addProperty("error_message", errorMessage);
            EMAnalyticsManager.trackEvent(eventName, propertiesBuilder);
        }
    }

    @Override
    public void onFailure(Call<RewardRedeemResponse> apiCall, Throwable throwable) {
        // Same recovery as the error branch, but with the generic network toast and no analytics
        // event.
        activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(activity);
        activity.ready = true;
        activity.payWithEmButton.setEnabled(true);
    }
}
