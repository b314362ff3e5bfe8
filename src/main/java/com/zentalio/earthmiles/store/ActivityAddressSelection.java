package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

/**
 * Lists the user's saved addresses to deliver an order to. Picking one, or entering a new one in
 * ActivityAddressInput (request code 3434), returns "address" and "address_id" with RESULT_OK.
 */
public class ActivityAddressSelection extends BaseActivity {

    RecyclerView addressRecyclerView;

    @Override
    public String getScreenName() {
        return "Address Selection";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selection);
        setTitle("Deliver to");

        addressRecyclerView = (RecyclerView) findViewById(R.id.addressRecyclerView);
        findViewById(R.id.addNewAddressButton).setOnClickListener(new AddAddressClickListener(this));

        // With no saved addresses AddressListCallback opens the input screen straight away.
        EMRESTClientManager.getApiService().getAllPostalAddresses().enqueue(new AddressListCallback(this));
    }

    /**
     * Passes a new address from ActivityAddressInput up to the caller. A cancelled input closes
     * this screen too when there is no saved address to pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3434) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (addressRecyclerView.getAdapter() == null) {
                finish();
            }
        }
    }
}
