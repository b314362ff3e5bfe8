/*
 * Button handler for the edit-screen referral dialog. Cancel closes it; confirm trims the code and
 * looks up its owner, and the dialog stays open until ReferralCodeLookupCallback replies.
 */
package com.zentalio.earthmiles.profile.activities;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

class ReferralCodeInputCallback implements AestheticAlertDialog.TextCallback {

    final ReferralCodeClickListener outerListener;
    final AestheticAlertDialog dialog;

    ReferralCodeInputCallback(ReferralCodeClickListener referralCodeClickListener, AestheticAlertDialog alertDialog) {
        this.outerListener = referralCodeClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public void onNegative(String text) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(String text) {
        outerListener.activity.showProgressIndicator();
        // trim removes only leading and trailing whitespace, so " AB12 " is looked up as "AB12"
        // and inner spaces stay.
        String code = text.trim();
        EMRESTClientManager.getApiService().getReferralUserByCode(code).enqueue(new ReferralCodeLookupCallback(this, code));
    }
}
