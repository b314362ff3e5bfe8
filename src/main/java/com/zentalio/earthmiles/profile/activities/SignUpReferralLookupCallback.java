package com.zentalio.earthmiles.profile.activities;

import android.text.Html;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

/**
 * Sign-up counterpart of ReferralCodeLookupCallback. No save request is made; the referrer is kept
 * on the activity and sent later with the registration.
 */
class SignUpReferralLookupCallback implements h.d_2<ReferralCodeUser> {

    final SignUpReferralInputCallback outerCallback;
    final String code;

    SignUpReferralLookupCallback(SignUpReferralInputCallback referralCodeInputCallback, String code) {
        this.outerCallback = referralCodeInputCallback;
        this.code = code;
    }

    @Override
    public void a(h.b_2<ReferralCodeUser> call, h.u<ReferralCodeUser> response) {
        outerCallback.outerListener.activity.hideProgress();
        if (response.d()) {
            // Success, save the referral
            ReferralCodeUser referrer = response.a();
            // submitRegistration sends this code only when it is non-empty.
            referrer.setReferralCode(code);
            // Set before showReferrer, which also removes the prompt listener, so the code cannot
            // be replaced afterwards.
            outerCallback.outerListener.activity.referralUser = referrer;
            outerCallback.outerListener.activity.showReferrer(outerCallback.outerListener.activity.referralUser);
            outerCallback.dialog.dismiss();
        } else {
            // Failure, highlight some error
            ErrorModel errorModel = EMRESTClientManager.parseError(response.c());
            // getColor yields a packed ARGB int, written in decimal, e.g. -65536 for opaque red.
            String colorStub = "<font color='" + outerCallback.outerListener.activity.getResources().getColor(R.color.nicer_em_red) + "'>";
            String whatHappened = colorStub + errorModel.getError() + "</font>";
            outerCallback.dialog.setMessageSpanned(Html.fromHtml(whatHappened));
            // The dialog stays open with the error, so another code can be tried.
            outerCallback.dialog.setMessageVisible(true);
        }
    }

    @Override
    public void a(h.b_2<ReferralCodeUser> call, Throwable t) {
        outerCallback.outerListener.activity.hideProgress();
        NetworkErrorToast.showNetworkError(outerCallback.outerListener.activity);
    }
}
