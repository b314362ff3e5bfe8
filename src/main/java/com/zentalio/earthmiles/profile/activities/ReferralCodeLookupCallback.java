package com.zentalio.earthmiles.profile.activities;

import android.text.Html;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

/**
 * First step of the edit-screen referral flow. It looks up the code, then saves it through
 * ReferralCodeSaveCallback.
 */
class ReferralCodeLookupCallback implements h.d_2<ReferralCodeUser> {

    final ReferralCodeInputCallback outerCallback;
    final String code;

    ReferralCodeLookupCallback(ReferralCodeInputCallback referralCodeInputCallback, String code) {
        this.outerCallback = referralCodeInputCallback;
        this.code = code;
    }

    @Override
    public void a(h.b_2<ReferralCodeUser> call, h.u<ReferralCodeUser> response) {
        outerCallback.outerListener.activity.hideProgress();
        if (response.d()) {
            // Success, save the referral
            ReferralCodeUser referrer = response.a();
            // The lookup result is tagged with the trimmed code as typed, because the save request
            // sends this object.
            referrer.setReferralCode(code);
            // Stored before saving, because ReferralCodeSaveCallback reads it from the activity to
            // show the referrer.
            outerCallback.outerListener.activity.referrer = referrer;

            // Save
            outerCallback.outerListener.activity.showProgress();
            EMRESTClientManager.getApiService().saveReferralCode(outerCallback.outerListener.activity.referrer).a(new ReferralCodeSaveCallback(this));
        } else {
            // Failure, highlight some error
            ErrorModel errorModel = EMRESTClientManager.parseError(response.c());
            // getColor yields a packed ARGB int, written in decimal, e.g. -65536 for opaque red.
            String colorStub = "<font color='" + outerCallback.outerListener.activity.getResources().getColor(R.color.nicer_em_red) + "'>";
            String whatHappened = colorStub + errorModel.getError() + "</font>";
            outerCallback.dialog.setMessageSpanned(Html.fromHtml(whatHappened));
            // The error is shown inside the still-open dialog, so another code can be tried.
            outerCallback.dialog.setMessageVisible(true);
        }
    }

    @Override
    public void a(h.b_2<ReferralCodeUser> call, Throwable t) {
        outerCallback.outerListener.activity.hideProgress();
        NetworkErrorToast.showNetworkError(outerCallback.outerListener.activity);
    }
}
