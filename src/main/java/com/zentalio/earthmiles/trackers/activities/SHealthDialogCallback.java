/*
 * Answers the S Health connect prompt. Accepting finds the stored supported app whose model name
 * contains "SHealth" and passes it to the activity's selection handler. Declining posts a help
 * request, then reloads the app list if the person has a supported app on the phone, or otherwise
 * leaves the screen.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

import io.realm.RealmQuery;

class SHealthDialogCallback extends MaterialDialog.ButtonCallback
{
    final TrackingAppsActivity activity;

    SHealthDialogCallback(TrackingAppsActivity activity)
    {
        this.activity = activity;
    }

    // Declined connecting S Health
    @Override
    public void onNegative(MaterialDialog dialog)
    {
        App.getInstance().postRequest("Help this user - Didn't connect S Health although it was installed");

        if (activity.person.isSupportedAppExistsOnPhone())
        {
            activity.reloadTrackingApps();
        }
        else
        {
            activity.exitOrGoBack();
        }
    }

    // Accepted: look up the S Health entry and connect it
    @Override
    public void onPositive(MaterialDialog dialog)
    {
        RealmQuery<SupportedTrackingApp> query = activity.getRealm().where(SupportedTrackingApp.class);
        // This is a substring match on the stored "modelName" field, and findFirst takes the first
        // matching row. When nothing matches, findFirst gives null and onAppSelected receives that
        // null.
        query.contains("modelName", "SHealth");
        SupportedTrackingApp trackingApp = query.findFirst();

        activity.onAppSelected(trackingApp);
    }
}
