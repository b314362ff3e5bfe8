/*
 * Button handler for the signup referral dialog. Cancel closes it; confirm trims the entered code
 * and looks up its owner, and the dialog stays open until SignUpReferralLookupCallback replies.
 */
package com.zentalio.earthmiles.profile.activities;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class SignUpReferralInputCallback implements AestheticAlertDialog.TextCallback {

    final SignUpReferralClickListener outerListener;
    final AestheticAlertDialog dialog;

    SignUpReferralInputCallback(SignUpReferralClickListener referralCodeClickListener, AestheticAlertDialog alertDialog) {
        this.outerListener = referralCodeClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public void onNegative(String text) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(String text) {
        // The indicator shown here is hidden by the lookup callback on both success and failure.
        outerListener.activity.showProgressIndicator();
        String code = text.trim();
        EMRESTClientManager.getApiService().getReferralUserByCode(code).enqueue(new SignUpReferralLookupCallback(this, code));
    }
}
