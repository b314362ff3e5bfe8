/*
 * Binds a list of saved postal addresses into RecyclerView cards showing a name, a multi-line
 * address, a phone number and a map image. Each card's deliver button gets a DeliverClickListener,
 * which hands that card's PostalAddress back through OnAddressSelectedListener. The adapter keeps
 * and reads the list passed to it, so the list's size at each call sets the item count.
 */
package com.zentalio.earthmiles.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.store.models.PostalAddress;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {
    /**
     * Finds each card's child views once when the view is inflated, so each bind reuses them.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView addressText;
        TextView fullNameText;
        TextView phoneNumberText;
        Button deliverButton;
        ImageView mapImage;

        public AddressViewHolder(View itemView) {
            super(itemView);
            fullNameText = (TextView) itemView.findViewById(R.id.fullNameTextView);
            addressText = (TextView) itemView.findViewById(R.id.addressTextView);
            phoneNumberText = (TextView) itemView.findViewById(R.id.phoneNumberTextView);
            deliverButton = (Button) itemView.findViewById(R.id.deliverToThisAddressButton);
            mapImage = (ImageView) itemView.findViewById(R.id.mapImageView);

        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(PostalAddress selectedAddress);
    }

    OnAddressSelectedListener listener;
    ArrayList<PostalAddress> addresses;
    Context context;

    public AddressListAdapter(Context context,ArrayList<PostalAddress> addresses, OnAddressSelectedListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        PostalAddress address = addresses.get(position);
        // Splits on commas and puts each non-blank part on its own line; for example "1 High St, ,
        // London" yields "1 High St\n" then "London\n", and the trim below leaves "1 High
        // St\nLondon".
        String addressStr = "";
        for (String line : address.getAddress().split(",")) {
            if (!line.trim().isEmpty()) {
                addressStr += line.trim() + "\n";
            }
        }
        holder.addressText.setText(addressStr.trim());
        // Universal Image Loader loads the image at this address's map image URI into the view
        // without blocking the bind.
        ImageLoader.getInstance().displayImage(address.getMapImage(), holder.mapImage);
        holder.deliverButton.setOnClickListener(new DeliverClickListener(this, address));
        // Visibility is set in both branches because a recycled holder may still be GONE from an
        // earlier address; the phone check below works the same way.
        if (address.getFullName().isEmpty()) {
            holder.fullNameText.setVisibility(View.GONE);
        } else {
            holder.fullNameText.setVisibility(View.VISIBLE);
            holder.fullNameText.setText(address.getFullName());
        }
        if (address.getPhoneNumber().isEmpty()) {
            holder.phoneNumberText.setVisibility(View.GONE);
        } else {
            holder.phoneNumberText.setVisibility(View.VISIBLE);
            holder.phoneNumberText.setText(address.getPhoneNumber());
        }

    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.address_selection_layout, parent, false);
        return new AddressViewHolder(itemView);
    }
    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, with no copy.
        return addresses.size();
    }

}
