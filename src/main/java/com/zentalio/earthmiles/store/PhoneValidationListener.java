/*
 * Backs the phone number dialog on the address screen. The positive button checks the number
 * locally, then asks the server to verify it, and PhoneNumberUpdateCallback finishes the step; the
 * negative button just closes the dialog.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.lamudi.phonefield.PhoneInputLayout;

class PhoneValidationListener implements AestheticAlertDialog.PhoneCallback {

    final ActivityAddressInput activity;
    final AestheticAlertDialog dialog;

    PhoneValidationListener(ActivityAddressInput activity,
                            AestheticAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNegative(PhoneInputLayout layout) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(PhoneInputLayout layout) {
        // An invalid number never reaches the server, and the user sees the same toast as for a
        // server rejection.
        if (layout.isValid()) {
            // The progress indicator stays up until PhoneNumberUpdateCallback hides it on reply or
            // failure.
            activity.showProgressIndicator();
            EMRESTClientManager.getApiService().verifyPhoneNumber(layout.getPhoneNumber())
                    .enqueue(new PhoneNumberUpdateCallback(this, layout));
        } else {
            AestheticToast aestheticToast = AestheticToast.make(activity,
                    "Please enter a valid phone number!", 1);
            aestheticToast.setIcon(R.drawable.aesthetic_toast_delete);
            aestheticToast.show();
        }
    }
}
