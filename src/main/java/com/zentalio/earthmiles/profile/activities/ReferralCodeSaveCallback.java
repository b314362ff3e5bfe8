package com.zentalio.earthmiles.profile.activities;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

/**
 * Second step of the edit-screen referral flow. A successful response shows the referrer the
 * lookup stored on the activity, not the save response body; a refused one shows the server's error.
 */
class ReferralCodeSaveCallback implements retrofit2.Callback<ReferralCodeUser> {

    final ReferralCodeLookupCallback parent;

    ReferralCodeSaveCallback(ReferralCodeLookupCallback referralCodeLookupCallback) {
        this.parent = referralCodeLookupCallback;
    }

    @Override
    public void onResponse(retrofit2.Call<ReferralCodeUser> call, retrofit2.Response<ReferralCodeUser> response) {
        parent.outerCallback.outerListener.activity.hideProgressIndicator();
        if (!response.isSuccessful()) {
            // Not saved: the referrer is dropped and the dialog shows the error as a failed lookup does.
            parent.outerCallback.outerListener.activity.referrer = null;
            parent.onResponse(call, response);
            return;
        }
        parent.outerCallback.outerListener.activity.showReferrer(parent.outerCallback.outerListener.activity.referrer);
        parent.outerCallback.dialog.dismiss();
    }

    @Override
    public void onFailure(retrofit2.Call<ReferralCodeUser> call, Throwable t) {
        // On failure the dialog stays open and only a toast is shown.
        parent.outerCallback.outerListener.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
