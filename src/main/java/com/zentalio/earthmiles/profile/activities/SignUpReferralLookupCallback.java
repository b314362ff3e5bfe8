/*
 * Receives the referral code lookup made during signup. A found owner is tagged with the typed
 * code, kept on the activity for submitRegistration and shown in the referral row, and the dialog
 * closes. No separate save call is made, because the code travels with the registration request. A
 * refused lookup shows the server's error in red and keeps the dialog open for another code, and a
 * network failure shows the generic network toast.
 */
package com.zentalio.earthmiles.profile.activities;

import android.text.Html;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignUpReferralLookupCallback implements Callback<ReferralCodeUser> {

    final SignUpReferralInputCallback outerCallback;
    final String code;

    SignUpReferralLookupCallback(SignUpReferralInputCallback referralCodeInputCallback, String code) {
        this.outerCallback = referralCodeInputCallback;
        this.code = code;
    }

    @Override
    public void onResponse(Call<ReferralCodeUser> call, Response<ReferralCodeUser> response) {
        outerCallback.outerListener.activity.hideProgressIndicator();
        if (response.isSuccessful()) {
            // Success, save the referral
            ReferralCodeUser referrer = response.body();
            // Writing the typed code in is what lets submitRegistration send it, because that
            // method sends getReferralCode only when it is not empty.
            referrer.setReferralCode(code);
            outerCallback.outerListener.activity.referralUser = referrer;
            // showReferrer removes the pre-text listener, so the dialog cannot be opened again
            // once a referrer is shown.
            outerCallback.outerListener.activity.showReferrer(outerCallback.outerListener.activity.referralUser);
            outerCallback.dialog.dismiss();
        } else {
            // Failure, highlight some error
            ErrorModel errorModel = EMRESTClientManager.parseError(response.errorBody());
            // The error text is wrapped in a font tag with the red color resource, and
            // Html.fromHtml turns it into styled text for the dialog message.
            String colorStub = "<font color='" + outerCallback.outerListener.activity.getResources().getColor(R.color.nicer_em_red) + "'>";
            String whatHappened = colorStub + errorModel.getError() + "</font>";
            outerCallback.dialog.setMessageSpanned(Html.fromHtml(whatHappened));
            outerCallback.dialog.setMessageVisible(true);
        }
    }

    @Override
    public void onFailure(Call<ReferralCodeUser> call, Throwable t) {
        outerCallback.outerListener.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(outerCallback.outerListener.activity);
    }
}
