/*
 * Stores and reads the completion flags for the seven steps of the in-app tour, kept in the app's
 * private shared preferences through TourPreferences. setTourReset writes all seven flags at once,
 * and isTourPending reports whether any step is still undone. Both open the same preferences file
 * named by App.preferencesName, so each sees the other's writes.
 */
package com.zentalio.earthmiles.managers.tour;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalio.earthmiles.application.App;

public class TourManager {

    /**
     * Writes the inverse of shouldReset to every flag: true marks all seven steps as not done, so
     * isTourPending then returns true, while false marks them all as done.
     */
    public static void setTourReset(Context context, boolean shouldReset) {
        SharedPreferences preferences = context.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE);
        TourPreferences tourPreferences = new TourPreferences(preferences);

        // Each flag is put and committed on its own, not collected into one batch.
        tourPreferences.tourMeTabDone().put(!shouldReset).commit();
        tourPreferences.tourTotalEMCountDone().put(!shouldReset).commit();
        tourPreferences.tourRewardTabDone().put(!shouldReset).commit();
        tourPreferences.tourRewardLocationTabDone().put(!shouldReset).commit();
        tourPreferences.tourRewardCardDone().put(!shouldReset).commit();
        tourPreferences.tourRewardRedeemDone().put(!shouldReset).commit();
        tourPreferences.tourTrackingAppsDone().put(!shouldReset).commit();
    }

    /**
     * Short-circuit OR over the seven flags, each read with false and negated. It returns true as
     * soon as one step is not done, and false only when all seven are done.
     */
    public static boolean isTourPending(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE);
        TourPreferences tourPreferences = new TourPreferences(preferences);

        // A key that has never been written reads as false, so on a fresh install this returns
        // true at the first flag.
        return !tourPreferences.tourMeTabDone().getOr(false) ||
                !tourPreferences.tourTotalEMCountDone().getOr(false) ||
                !tourPreferences.tourRewardTabDone().getOr(false) ||
                !tourPreferences.tourRewardLocationTabDone().getOr(false) ||
                !tourPreferences.tourRewardCardDone().getOr(false) ||
                !tourPreferences.tourRewardRedeemDone().getOr(false) ||
                !tourPreferences.tourTrackingAppsDone().getOr(false);
    }
}
