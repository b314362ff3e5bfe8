/*
 * Receives the results of tracking-app connect requests for TrackingAppsActivity, and every
 * outcome first hides the progress indicator. A transaction logs a connection-success analytics
 * event, a link only calls the SHealth helper, and an error shows a dialog whose Tell us more
 * button leads to the help ticket dialog.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.shealth.SHealthHelper;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

import app.trackers.callback.TrackingCallback;

class TrackingAppCallback implements TrackingCallback {

    final TrackingAppsActivity activity;

    TrackingAppCallback(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onAppTransaction(SupportedTrackingApp app, String earningRate, long earmilesEarned) {
        activity.hideProgressIndicator();
        String eventName = EMAnalyticsManager.trackingAppConnectionSuccess;
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        builder.addProperty("name", app.getModelName());
        EMAnalyticsManager.trackEvent(eventName, builder);

        // Case-insensitive check: only SHealth gets the helper call and the connected message, and
        // other apps stop after the analytics event.
        if(app.getModelName().equalsIgnoreCase("SHealth")) {
            SHealthHelper.onSHealthTransaction(activity);
            // With a null earning rate, no connected dialog is shown.
            if(earningRate != null) {
                activity.showConnectedMessage(app, earningRate, earmilesEarned);
            }
        }
    }

    @Override
    public void onAppLinked(SupportedTrackingApp app, String message) {
        activity.hideProgressIndicator();
        if(app.getModelName().equalsIgnoreCase("SHealth")) {
            SHealthHelper.onSHealthLinked(activity);
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.hideProgressIndicator();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(errorMessage);
        builder.positiveText("Tell us more");
        builder.negativeText(android.R.string.cancel);
        // TellUsMoreCallback handles only the positive button.
        builder.callback(new TellUsMoreCallback(this));
        builder.show();
    }
}
