/*
 * Click handler for one AddressAdapter row that forwards the row's address and formatted text,
 * with the container's postcode, latitude and longitude, to the adapter's listener with
 * manualEntry false.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.store.models.PostalAddress;

class AddressClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final PostalAddress address;

    AddressClickListener(AddressAdapter a, PostalAddress addr) {
        adapter = a;
        address = addr;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddressChosen(address.getAddress(), adapter.addresses.getPostcode(), adapter.addresses.getLatitude(), adapter.addresses.getLongitude(), false, address.getFormattedAddress());
    }
}
