package com.zentalio.earthmiles.views.utils;

import android.view.View;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;

/**
 * Display a chooser with apps which will allow you to share the referral link.
 *
 */
public class ShareReferralClickListener implements View.OnClickListener{

    /**
     * Needed both for its Context and to start the chooser.
     */
    BaseActivity activity;

    public ShareReferralClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click fetches global prefs again. The chooser appears only when that fetch
        // succeeds.
        EarthmilesApi.getGlobalPrefs(activity.getContext(), new ShareReferralResponse(this));
    }

}
