package com.zentalio.earthmiles.managers.tour;

import android.content.SharedPreferences;

/**
 * Each accessor passes its own name as the key string. Renaming a literal leaves values saved
 * under the old key out of reach.
 */
public class TourPreferences extends c.i.a.b_2<TourPreferences> {

    public TourPreferences(SharedPreferences preferences) {
        super(preferences);
    }

    public c.i.a.a_2<TourPreferences> tourMeTabDone() {
        return a("tourMeTabDone");
    }

    public c.i.a.a_2<TourPreferences> tourRewardCardDone() {
        return a("tourRewardCardDone");
    }

    public c.i.a.a_2<TourPreferences> tourRewardLocationTabDone() {
        return a("tourRewardLocationTabDone");
    }

    public c.i.a.a_2<TourPreferences> tourRewardRedeemDone() {
        return a("tourRewardRedeemDone");
    }

    public c.i.a.a_2<TourPreferences> tourRewardTabDone() {
        return a("tourRewardTabDone");
    }

    public c.i.a.a_2<TourPreferences> tourTotalEMCountDone() {
        return a("tourTotalEMCountDone");
    }

    public c.i.a.a_2<TourPreferences> tourTrackingAppsDone() {
        return a("tourTrackingAppsDone");
    }

}
