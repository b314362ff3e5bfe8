/*
 * Handles the postcode lookup started by PostcodeSearchClickListener. On success it starts a new
 * postal address on the address screen holding the typed postcode and the returned coordinates. It
 * then lists the candidate addresses through an AddressAdapter whose choice goes to
 * SelectedAddressListener.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.store.models.PostalAddress;
import com.zentalio.earthmiles.store.models.PostalAddresses;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PostalAddressLookupCallback implements Callback<PostalAddresses> {

    final PostcodeSearchClickListener holder;

    PostalAddressLookupCallback(PostcodeSearchClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<PostalAddresses> call,
                           Response<PostalAddresses> response) {
        // show the manual input view
        if (holder.activity.manualInputView.getVisibility() == View.GONE) {
            holder.activity.manualInputView.setVisibility(View.VISIBLE);
        }

        holder.activity.hideProgressIndicator();

        if (response.isSuccessful()) {
            holder.activity.postalAddress = new PostalAddress();
            // The postcode is read from the input field at reply time rather than from the
            // request, so an edit made while waiting is what gets stored.
            holder.activity.postalAddress.setPostcode(holder.activity.postcodeInput.getText().toString());
            holder.activity.postalAddress.setLatitude(response.body().getLatitude());
            holder.activity.postalAddress.setLongitude(response.body().getLongitude());

            holder.activity.addressList.setAdapter(new AddressAdapter(holder.activity,
                    response.body(), holder.activity.addressListContainer, new SelectedAddressListener(this)));
        } else {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", 1).show();
        }
    }

    @Override
    public void onFailure(Call<PostalAddresses> call, Throwable t) {
        holder.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(holder.activity);
    }
}
