/*
 * Typed access to the tour's boolean flags in a SharedPreferences instance, built on
 * PrettySharedPreferences. Each method returns a BooleanEditor bound to a fixed key that matches
 * the method's name. Callers read with getOr or write with put followed by commit. Changing a key
 * string would leave the value stored under the old key unread, so that step would read as not
 * done.
 */
package com.zentalio.earthmiles.managers.tour;

import android.content.SharedPreferences;

import com.tale.prettysharedpreferences.BooleanEditor;
import com.tale.prettysharedpreferences.PrettySharedPreferences;

public class TourPreferences extends PrettySharedPreferences<TourPreferences> {

    /**
     * Wraps the preferences it is given; TourManager passes the app's private file.
     */
    public TourPreferences(SharedPreferences preferences) {
        super(preferences);
    }

    public BooleanEditor<TourPreferences> tourMeTabDone() {
        return getBooleanEditor("tourMeTabDone");
    }

    public BooleanEditor<TourPreferences> tourRewardCardDone() {
        return getBooleanEditor("tourRewardCardDone");
    }

    public BooleanEditor<TourPreferences> tourRewardLocationTabDone() {
        return getBooleanEditor("tourRewardLocationTabDone");
    }

    public BooleanEditor<TourPreferences> tourRewardRedeemDone() {
        return getBooleanEditor("tourRewardRedeemDone");
    }

    public BooleanEditor<TourPreferences> tourRewardTabDone() {
        return getBooleanEditor("tourRewardTabDone");
    }

    public BooleanEditor<TourPreferences> tourTotalEMCountDone() {
        return getBooleanEditor("tourTotalEMCountDone");
    }

    public BooleanEditor<TourPreferences> tourTrackingAppsDone() {
        return getBooleanEditor("tourTrackingAppsDone");
    }

}
