package com.zentalio.earthmiles.profile.activities;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

/**
 * Second step of the edit-screen referral flow. Any response, whatever its status, shows the
 * referrer the lookup stored on the activity, not the save response body.
 */
class ReferralCodeSaveCallback implements h.d_2<ReferralCodeUser> {

    final ReferralCodeLookupCallback parent;

    ReferralCodeSaveCallback(ReferralCodeLookupCallback referralCodeLookupCallback) {
        this.parent = referralCodeLookupCallback;
    }

    @Override
    public void a(h.b_2<ReferralCodeUser> call, h.u<ReferralCodeUser> response) {
        parent.outerCallback.outerListener.activity.hideProgress();
        parent.outerCallback.outerListener.activity.showReferrer(parent.outerCallback.outerListener.activity.referrer);
        parent.outerCallback.dialog.dismiss();
    }

    @Override
    public void a(h.b_2<ReferralCodeUser> call, Throwable t) {
        // On failure the dialog stays open and only a toast is shown.
        parent.outerCallback.outerListener.activity.hideProgress();
        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
