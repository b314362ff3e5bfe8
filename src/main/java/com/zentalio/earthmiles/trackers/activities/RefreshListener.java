/*
 * On swipe-to-refresh, reloads the global prefs through the activity and the tracking apps through
 * the API, with no callback for the latter.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zentalio.earthmiles.managers.EarthmilesApi;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TrackingAppsActivity activity;

    RefreshListener(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchTrackingApps();
        EarthmilesApi.fetchTrackingApps(activity.getRealm(), null);
    }
}
