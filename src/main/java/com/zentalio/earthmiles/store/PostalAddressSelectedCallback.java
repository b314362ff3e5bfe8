/*
 * Finishes the address selection screen with the saved address the user tapped, after logging the
 * selection with its id and postcode. The caller receives the address text and its id under the
 * keys address and address_id.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.store.models.PostalAddress;

class PostalAddressSelectedCallback implements AddressListAdapter.OnAddressSelectedListener {

    final AddressListCallback holder;

    PostalAddressSelectedCallback(AddressListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAddressSelected(PostalAddress selectedAddress) {
        // track address selection by customer
        String event = EMAnalyticsManager.selectedDeliveryAddress;

        EventPropertiesBuilder epb = new EventPropertiesBuilder();
        // The id goes into analytics as a string but into the result bundle as a long.
        epb.addProperty("address_id", String.valueOf(selectedAddress.getId()));
        epb.addProperty("post_code", selectedAddress.getPostcode());

        EMAnalyticsManager.trackEvent(event, epb);

        Bundle bundle = new Bundle();
        bundle.putString("address", selectedAddress.getAddress());
        bundle.putLong("address_id", selectedAddress.getId());

        Intent intent = new Intent();
        intent.putExtras(bundle);

        // The result is set before finish so it reaches the activity that started this screen.
        holder.activity.setResult(Activity.RESULT_OK, intent);

        holder.activity.finish();
    }
}
