/*
 * Reacts to the user picking one of the looked-up addresses by recording the address and its
 * manual flag on the address screen's postal address. It then opens an optional dialog for details
 * such as a flat number, handled by AdditionalInfoCallback.
 */
package com.zentalio.earthmiles.store;

import android.text.Html;
import android.text.InputType;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

import java.math.BigDecimal;

class SelectedAddressListener implements AddressAdapter.OnAddressChosenListener {

    final PostalAddressLookupCallback holder;

    SelectedAddressListener(PostalAddressLookupCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAddressChosen(String address, String postcode, BigDecimal latitude, BigDecimal longitude,
                                boolean manuallyEntered, String addressLabel) {
        holder.holder.activity.postalAddress.setAddress(address);
        holder.holder.activity.postalAddress.setManuallyEntered(manuallyEntered);

        AestheticAlertDialog aad = new AestheticAlertDialog(holder.holder.activity);
        aad.setTitle("Additional Information (optional)");
        // The label is followed by the upper-cased postcode in bold; both go into the HTML as
        // given, so a postcode typed in lower case is shown in capitals.
        aad.setMessageSpanned(Html.fromHtml("Your selected address:<br /><br /><b>" + addressLabel + " " + postcode.toUpperCase() + "</b>"));
        aad.setInputVisible(true);
        aad.setInputHint("e.g. Flat 35");
        aad.setInputType(InputType.TYPE_CLASS_TEXT);

        aad.setPositiveText("CONTINUE");

        aad.setButtonCallback(new AdditionalInfoCallback(this, aad));

        aad.show();
    }
}
