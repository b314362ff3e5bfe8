/*
 * Finishes the tracking apps fetch. It first stops the progress indicator and the pull-to-refresh
 * spinner. On success it installs a fresh TrackingAppAdapter over the activity's Realm in a
 * three-column grid, then fetches global prefs so TourGuideSetupResponse can decide on the tour.
 * On failure it logs an analytics event and shows the fetch error.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.support.v7.widget.GridLayoutManager;

import app.trackers.adapter.TrackingAppAdapter;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class TrackingAppsResponse implements NetworkResponse
{
    final TrackingAppsActivity activity;

    TrackingAppsResponse(TrackingAppsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Type type,Object result)
    {
        // Runs before the branch, so both outcomes clear the loading state.
        activity.hideProgressIndicator();
        activity.swipeRefreshLayout.setRefreshing(false);

        if (type == Type.SUCCESS)
        {
            // Each success replaces any earlier adapter; its item clicks go to AppSelectedListener
            // with this object.
            activity.trackingAppsAdapter = new TrackingAppAdapter(activity.getRealm(), new AppSelectedListener(this));

            activity.itemsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            activity.itemsRecyclerView.setAdapter(activity.trackingAppsAdapter);

            // Fetched only after the list is attached, because the tour is played on
            // itemsRecyclerView.
            EarthmilesApi.fetchGlobalPrefs(activity.getRealm(), new TourGuideSetupResponse(this));
        }
        else
        {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.trackingAppsPageFailed, null);
            TrackingAppsActivity.showFetchError(activity);
        }
    }
}
