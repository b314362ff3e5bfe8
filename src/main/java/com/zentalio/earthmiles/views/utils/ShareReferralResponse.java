/*
 * Handles the global-prefs result for a referral share: on success it logs an analytics event,
 * builds a tracking link and message from the prefs and the stored person, and opens the system
 * share chooser.
 */
package com.zentalio.earthmiles.views.utils;

import android.content.Intent;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;

class ShareReferralResponse implements NetworkResponse {

    final ShareReferralClickListener owner;

    ShareReferralResponse(ShareReferralClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Type result, Object responseObject) {
        // Any other result type does nothing, so no chooser appears.
        if(result == Type.SUCCESS) {
            // Extract the global preferences from the response
            GlobalPrefs globalPrefs = (GlobalPrefs) responseObject;

            // Track the event
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedInviteFriends, null);

            // Make a sharing intent
            String url = globalPrefs.getSharingUrl();
            // A null or empty sharing URL falls back to the fixed default.
            if(url == null || url.equals("")) {
                url = "http://go.onelink.me/YOUR_ONELINK_ID";
            }

            String af_sub1 = "&af_sub1=ui_" + EarthmilesApi.getPerson(owner.activity.getRealm()).getId();
            // With person id 42 the link reads url + "?pid=android&af_sub1=ui_42".
            String smartLink = url + "?pid=android"+af_sub1;

            String extraText =
                    "I love the Earthmiles app! Earn exclusive rewards from most exciting health " +
                            "and fitness brands when you walk, run or cycle.\n" +
                            "Get it here: "+ smartLink;

            String referralCode = EarthmilesApi.getPerson(owner.activity.getRealm()).getReferralCode();

            extraText += " or use my referral code upon sign up: "+ referralCode;
            // The trailing space lives in firstName, so if reading the name throws it stays empty
            // and the title still reads "Join your friend on ..." with single spaces.
            String firstName = "";
            try{
                firstName = EarthmilesApi.getPerson(owner.activity.getRealm()).getFirstName()+" ";
            }catch(Exception e){
                e.printStackTrace();
            }


            String sharingTitle = "Join your friend "+firstName+"on Earthmiles";


            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, sharingTitle);

            // Passes through createChooser so the user picks the target app each time.
            owner.activity.startActivity(Intent.createChooser(shareIntent, "Share Earthmiles with friend..."));
        }
    }

}
