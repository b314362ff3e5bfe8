/*
 * Lists the postal addresses held in a PostalAddresses container as rows of formatted address
 * text. Each bound row gets an AddressClickListener. On a tap it reports the row's address, with
 * the container's shared postcode and coordinates, to the OnAddressChosenListener given at
 * construction. The constructor shows or hides the empty view once and never updates it again.
 */
package com.zentalio.earthmiles.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.store.models.PostalAddress;
import com.zentalio.earthmiles.store.models.PostalAddresses;

import java.math.BigDecimal;

public class AddressAdapter extends ArrayAdapter {
    PostalAddresses addresses;
    OnAddressChosenListener listener;
    Context context;
    LinearLayout emptyView;

    /**
     * Only the layout id goes to super, so ArrayAdapter's own item list stays empty; getCount and
     * getItem below read addresses instead.
     */
    public AddressAdapter(Context context, PostalAddresses addresses, LinearLayout emptyView, OnAddressChosenListener listener) {
        super(context, R.layout.address_array_adapter_item);
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
        this.emptyView = emptyView;
        if (addresses.getAddresses() == null || addresses.getAddresses().isEmpty()) {
            // Show the empty view when no addresses were found
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, matching the constructor's empty-view test.
        return addresses.getAddresses() != null ? addresses.getAddresses().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return addresses.getAddresses().get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PostalAddress address = (PostalAddress) getItem(i);
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.address_array_adapter_item, viewGroup, false);
        }
        TextView tv = (TextView) view.findViewById(R.id.address);
        tv.setText(address.getFormattedAddress());
        // Set on every bind because a recycled row may last have shown another address.
        view.setOnClickListener(new AddressClickListener(this, address));
        return view;
    }

    /**
     * AddressClickListener always passes manualEntry as false.
     */
    public interface OnAddressChosenListener {
        void onAddressChosen(String address, String postcode, BigDecimal latitude, BigDecimal longitude, boolean manualEntry, String formattedAddress);
    }
}
