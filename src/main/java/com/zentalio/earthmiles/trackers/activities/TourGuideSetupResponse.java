/*
 * Plays a one-time tour hint over the tracking apps list once global prefs arrive. It reads a
 * completion flag from the app's private shared preferences. If the flag is unset, it builds a
 * TourGuide with a themed pointer, a tooltip whose text comes from the fetched tour messages, and
 * a dimmed rectangular overlay whose click goes to TourGuideNextClickListener. The guide is stored
 * on the activity and the flag is committed, so later results skip the tour.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.managers.tour.TourPreferences;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.worker8_tourguide.Overlay;
import com.zentalio.earthmiles.worker8_tourguide.Pointer;
import com.zentalio.earthmiles.worker8_tourguide.ToolTip;
import com.zentalio.earthmiles.worker8_tourguide.TourGuide;

class TourGuideSetupResponse implements NetworkResponse
{
    /**
     * Gives access to the activity that TrackingAppsResponse received.
     */
    final TrackingAppsResponse parent;

    TourGuideSetupResponse(TrackingAppsResponse parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResult(Type type, Object result)
    {
        // On a failed fetch no tour is shown and the flag is left untouched, so a later success
        // can still show it.
        if (type == Type.SUCCESS)
        {
            GlobalPrefs globalPrefs = (GlobalPrefs) result;

            SharedPreferences sharedPreferences = parent.activity.getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE);
            TourPreferences tourPreferences = new TourPreferences(sharedPreferences);
            // A missing flag counts as false, so the first run on a device shows the tour.
            boolean isComplete = (boolean) tourPreferences.tourTrackingAppsDone().getOr(false);

            // The tour is only shown once
            if (!isComplete)
            {
                final TrackingAppsActivity activity = parent.activity;
                TourGuide tourGuide = TourGuide.init(activity);
                tourGuide.setTechnique(TourGuide.Technique.Click);

                Pointer pointer = new Pointer();
                pointer.setColor(ContextCompat.getColor(parent.activity, R.color.theme_colour));
                tourGuide.setPointer(pointer);

                ToolTip toolTip = new ToolTip();
                toolTip.setTitle("Connect tracking apps");
                toolTip.setDescription(globalPrefs.getTourMessages().getTrackingAppSetupPage());
                toolTip.setBackgroundColor(ContextCompat.getColor(parent.activity, R.color.theme_colour));
                tourGuide.setToolTip(toolTip);

                Overlay overlay = new Overlay();
                // The alpha AA is 170 of 255, about 67% opaque black over the screen.
                overlay.setBackgroundColor(Color.parseColor("#AA000000"));
                overlay.setStyle(Overlay.Style.Rectangle);
                overlay.setOnClickListener(new TourGuideNextClickListener(this));
                tourGuide.setOverlay(overlay);

                // The tour anchors on the recycler view, so that view must already be laid out
                // with its adapter, which TrackingAppsResponse does before fetching prefs.
                tourGuide.playOn(activity.itemsRecyclerView);
                // The flag is written as soon as the tour starts playing, not when the user
                // finishes it.
                activity.tourGuide = tourGuide;

                ((TourPreferences) tourPreferences.tourTrackingAppsDone().put(true)).commit();
            }
        }
    }
}
