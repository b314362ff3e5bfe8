/*
 * Handles the server's reply to submitting the chosen address from the address input screen. On
 * success it logs the selection, then finishes the screen with the server's formatted address, its
 * postal address id and any additional information the user entered, and closes the dialog passed
 * in. On an unsuccessful reply it only shows a generic toast, leaving the screen and dialog open
 * for another try.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.store.models.SelectPostalAddressResponse;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SelectPostalAddressCallback implements Callback<SelectPostalAddressResponse> {

    final ActivityAddressInput activity;
    final AestheticAlertDialog dialog;

    SelectPostalAddressCallback(ActivityAddressInput activity, AestheticAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<SelectPostalAddressResponse> call,
                           Response<SelectPostalAddressResponse> response) {
        // Progress is hidden before branching, so no outcome leaves the indicator up.
        activity.hideProgressIndicator();

        if (response.isSuccessful()) {
            // track the selected address
            EventPropertiesBuilder epb = new EventPropertiesBuilder();
            // Analytics properties are added only when present, so an address that
            // ManualAddressCallback built without setting a postcode logs just its address.
            if (activity.postalAddress.getAddress() != null) {
                epb.addProperty("address", activity.postalAddress.getAddress());
            }
            if (activity.postalAddress.getPostcode() != null) {
                epb.addProperty("postcode", activity.postalAddress.getPostcode());
            }
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.addressSelectedAtPostcode, epb);

            Bundle bundle = new Bundle();
            // The returned address text comes from the server's response, not from the locally
            // typed or chosen address.
            bundle.putString("address", response.body().getFormattedAddress());
            bundle.putLong("address_id", response.body().getPostalAddressId());

            // This key is added only for non-empty text, so callers must treat
            // address_additional_information as optional.
            if (activity.postalAddress.getAdditionalInformation() != null &&
                    !activity.postalAddress.getAdditionalInformation().isEmpty()) {
                bundle.putString("address_additional_information", activity.postalAddress.getAdditionalInformation());
            }

            Intent intent = new Intent();
            intent.putExtras(bundle);

            activity.setResult(Activity.RESULT_OK, intent);
            dialog.dismiss();
            activity.finish();
        } else {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", 1).show();
        }
    }

    @Override
    public void onFailure(Call<SelectPostalAddressResponse> call, Throwable t) {
        activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(activity);
    }
}
