/*
 * Handles the server's verdict on a phone number that already passed the local check in
 * PhoneValidationListener. Success stores the number and hands the phone dialog to
 * onPhoneNumberEntered; rejection shows an error toast and leaves the dialog open.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.lamudi.phonefield.PhoneInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PhoneNumberUpdateCallback implements Callback<Void> {

    final PhoneValidationListener holder;
    final PhoneInputLayout layout;

    PhoneNumberUpdateCallback(PhoneValidationListener holder,
                              PhoneInputLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<Void> call,
                           Response<Void> response) {
        // The indicator shown before the request is hidden first, whatever the outcome.
        holder.activity.hideProgressIndicator();

        if (response.isSuccessful()) {
            // The number is read again from the layout here, so the value saved is what the layout
            // holds when the reply arrives.
            holder.activity.postalAddress.setPhoneNumber(layout.getPhoneNumber());
            holder.activity.onPhoneNumberEntered(holder.dialog);
        } else {
            AestheticToast aestheticToast = AestheticToast.make(holder.activity,
                    "Please enter a valid phone number!", 1);
            aestheticToast.setIcon(R.drawable.aesthetic_toast_delete);
            aestheticToast.show();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        holder.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(holder.activity);
    }
}
