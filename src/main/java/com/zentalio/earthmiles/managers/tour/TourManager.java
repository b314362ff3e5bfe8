package com.zentalio.earthmiles.managers.tour;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalio.earthmiles.application.App;

public class TourManager {

    /**
     * Stores the inverse of shouldReset in all seven tour flags, so passing true stores false for
     * every step and passing false stores true.
     */
    public static void setTourReset(Context context, boolean shouldReset) {
        SharedPreferences preferences = context.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE);
        TourPreferences tourPreferences = new TourPreferences(preferences);

        tourPreferences.tourMeTabDone().b(!shouldReset).a();
        tourPreferences.tourTotalEMCountDone().b(!shouldReset).a();
        tourPreferences.tourRewardTabDone().b(!shouldReset).a();
        tourPreferences.tourRewardLocationTabDone().b(!shouldReset).a();
        tourPreferences.tourRewardCardDone().b(!shouldReset).a();
        tourPreferences.tourRewardRedeemDone().b(!shouldReset).a();
        tourPreferences.tourTrackingAppsDone().b(!shouldReset).a();
    }

    /**
     * Short-circuit OR over the seven flags, each called with false. It returns true as soon as
     * one call returns true, and false only when all seven return false.
     */
    public static boolean isTourPending(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE);
        TourPreferences tourPreferences = new TourPreferences(preferences);

        return tourPreferences.tourMeTabDone().a(false) ||
                tourPreferences.tourTotalEMCountDone().a(false) ||
                tourPreferences.tourRewardTabDone().a(false) ||
                tourPreferences.tourRewardLocationTabDone().a(false) ||
                tourPreferences.tourRewardCardDone().a(false) ||
                tourPreferences.tourRewardRedeemDone().a(false) ||
                tourPreferences.tourTrackingAppsDone().a(false);
    }
}
