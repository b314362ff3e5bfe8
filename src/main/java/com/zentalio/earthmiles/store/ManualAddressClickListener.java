/*
 * Opens a text-input dialog for typing a postal address by hand when the manual entry view is
 * tapped. Its buttons are wired to ManualAddressCallback so the entry lands on the address screen.
 */
package com.zentalio.earthmiles.store;

import android.text.Html;
import android.text.InputType;
import android.view.View;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class ManualAddressClickListener implements View.OnClickListener {

    final ActivityAddressInput activity;

    ManualAddressClickListener(ActivityAddressInput activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AestheticAlertDialog aad = new AestheticAlertDialog(activity);
        aad.setTitle("Manual Address Input");
        aad.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        aad.setPositiveText("CONTINUE");

        aad.setMessageSpanned(Html.fromHtml("Enter your postal address as you would write it on an envelope and ensure that you provide" +
                " a house number, street name, city, country and post code."));
        aad.setInputVisible(true);
        aad.setInputHint("e.g. 10 Downing St London England SW1A 2AA");
        // The callback gets this listener, through which it reaches the activity, and the dialog
        // itself, so that it can dismiss it.
        aad.setButtonCallback(new ManualAddressCallback(this, aad));

        aad.show();
    }
}
