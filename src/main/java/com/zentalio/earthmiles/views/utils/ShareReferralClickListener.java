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
     * Needed both for its Realm and to start the chooser.
     */
    BaseActivity activity;

    public ShareReferralClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click reads the global prefs, fetching them when none are stored. The chooser
        // appears only when they are at hand.
        EarthmilesApi.loadGlobalPrefs(activity.getRealm(), new ShareReferralResponse(this));
    }

}
