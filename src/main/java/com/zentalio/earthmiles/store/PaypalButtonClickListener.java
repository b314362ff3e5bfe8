/*
 * Click handler on ActivityMyCards that hides the soft keyboard, then shows an information dialog
 * saying PayPal checkout is not yet available. The negative button is hidden, so the dialog offers
 * only OK, and a PaypalDialogListener receives its button callbacks.
 */
package com.zentalio.earthmiles.store;

import android.text.Html;
import android.view.View;

import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class PaypalButtonClickListener implements View.OnClickListener {
    final ActivityMyCards activity;

    PaypalButtonClickListener(ActivityMyCards a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard();
        AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
        dialog.setTitle("We're working on it...");
        dialog.setMessageSpanned(Html.fromHtml("Paypal Checkout is coming soon! - in the meanwhile feel free to use our Stripe powered payment system."));
        dialog.setPositiveText("OK");
        dialog.setNegativeButtonVisible(false);
        dialog.setButtonCallback(new PaypalDialogListener(this));
        dialog.show();
    }
}
