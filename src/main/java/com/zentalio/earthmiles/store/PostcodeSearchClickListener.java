/*
 * Starts a postal address lookup for the text in the address screen's postcode field. It hides the
 * keyboard and shows progress until PostalAddressLookupCallback handles the reply.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

class PostcodeSearchClickListener implements View.OnClickListener {

    final ActivityAddressInput activity;

    PostcodeSearchClickListener(ActivityAddressInput activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();
        activity.showProgressIndicator();

        EMRESTClientManager.getApiService().getPostalAddressOptions(activity.postcodeInput.getText().toString())
                .enqueue(new PostalAddressLookupCallback(this));
    }
}
