/*
 * Receives the server's list of saved postal addresses for the address selection screen and logs
 * how many came back. When the list is empty it opens address input; otherwise it shows the
 * addresses in the screen's recycler view. Picking a row is handled by
 * PostalAddressSelectedCallback, which reaches the activity through this object.
 */
package com.zentalio.earthmiles.store;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.store.models.PostalAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddressListCallback implements Callback<GenericListResponse<PostalAddress>> {

    final ActivityAddressSelection activity;

    AddressListCallback(ActivityAddressSelection activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GenericListResponse<PostalAddress>> call,
                           Response<GenericListResponse<PostalAddress>> response) {
        if (response.isSuccessful()) {
            // track how many addresses were returned
            String event = EMAnalyticsManager.addressesListed;

            EventPropertiesBuilder epb = new EventPropertiesBuilder();
            epb.addProperty("total", String.valueOf(response.body().getResults().size()));

            EMAnalyticsManager.trackEvent(event, epb);

            // With zero addresses the user is sent straight to ActivityAddressInput under request
            // code 3434. The recycler view then gets no adapter, only the layout manager set
            // below.
            if (response.body().getResults().size() == 0) {
                activity.startActivityForResult(new Intent(activity, ActivityAddressInput.class),
                        3434);
            } else {
                // The adapter reports the tapped address to PostalAddressSelectedCallback, which
                // finishes this activity with it.
                activity.addressRecyclerView.setAdapter(new AddressListAdapter(activity,
                        response.body().getResults(), new PostalAddressSelectedCallback(this)));
            }

            // load the list of addresses
            activity.addressRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    @Override
    public void onFailure(Call<GenericListResponse<PostalAddress>> call, Throwable t) {

    }
}
