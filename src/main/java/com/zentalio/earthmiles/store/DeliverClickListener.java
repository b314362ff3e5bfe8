/*
 * Click handler for one card's deliver button in AddressListAdapter; it passes the PostalAddress
 * fixed at bind time to the adapter's OnAddressSelectedListener.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.store.models.PostalAddress;

class DeliverClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final PostalAddress address;

    DeliverClickListener(AddressListAdapter a, PostalAddress addr) {
        adapter = a;
        address = addr;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddressSelected(address);
    }
}
