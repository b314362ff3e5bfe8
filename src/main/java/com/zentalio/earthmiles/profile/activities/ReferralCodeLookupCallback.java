/*
 * First step of the edit-screen referral flow, receiving the lookup of a code's owner. A found
 * owner is tagged with the typed code, stored on the activity and sent back to be saved, and
 * ReferralCodeSaveCallback takes that second reply. A refused lookup shows the server's error in
 * red inside the dialog, which stays open. A network failure hides the progress indicator and
 * shows the generic network toast.
 */
package com.zentalio.earthmiles.profile.activities;

import android.text.Html;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

class ReferralCodeLookupCallback implements retrofit2.Callback<ReferralCodeUser> {

    final ReferralCodeInputCallback outerCallback;
    final String code;

    ReferralCodeLookupCallback(ReferralCodeInputCallback referralCodeInputCallback, String code) {
        this.outerCallback = referralCodeInputCallback;
        this.code = code;
    }

    @Override
    public void onResponse(retrofit2.Call<ReferralCodeUser> call, retrofit2.Response<ReferralCodeUser> response) {
        outerCallback.outerListener.activity.hideProgressIndicator();
        if (response.isSuccessful()) {
            // Success, save the referral
            ReferralCodeUser referrer = response.body();
            // The typed code is written into the reply, so the object that is saved carries the
            // code the user entered.
            referrer.setReferralCode(code);
            // Stored before the save is sent; ReferralCodeSaveCallback reads this field to show
            // the referrer and clears it if the save is refused.
            outerCallback.outerListener.activity.referrer = referrer;

            // Save
            outerCallback.outerListener.activity.showProgressIndicator();
            EMRESTClientManager.getApiService().setReferralUserByCode(outerCallback.outerListener.activity.referrer).enqueue(new ReferralCodeSaveCallback(this));
        } else {
            // Failure, highlight some error
            ErrorModel errorModel = EMRESTClientManager.parseError(response.errorBody());
            String colorStub = "<font color='" + outerCallback.outerListener.activity.getResources().getColor(R.color.nicer_em_red) + "'>";
            String whatHappened = colorStub + errorModel.getError() + "</font>";
            outerCallback.dialog.setMessageSpanned(Html.fromHtml(whatHappened));
            outerCallback.dialog.setMessageVisible(true);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ReferralCodeUser> call, Throwable t) {
        outerCallback.outerListener.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(outerCallback.outerListener.activity);
    }
}
