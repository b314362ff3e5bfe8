/*
 * Handles Skip in the installed-apps dialog. It passes a help request listing every offered app
 * name to App's postRequest, then leaves the screen through the activity.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.application.App;

import java.util.ArrayList;
import java.util.Iterator;

class NoInstalledAppsDialogCallback extends MaterialDialog.ButtonCallback
{
    final AppsLoadedResponse owner;
    final ArrayList installedAppNames;

    NoInstalledAppsDialogCallback(AppsLoadedResponse owner, ArrayList installedAppNames)
    {
        this.owner = owner;
        this.installedAppNames = installedAppNames;
    }

    // Skipped: report which installed apps were left unconnected
    @Override
    public void onNegative(MaterialDialog dialog)
    {
        // Each name is followed by a comma and a space, the last one too: names A and B give "A,
        // B, ".
        String installedAppsString = "";
        Iterator iterator = installedAppNames.iterator();

        while (iterator.hasNext())
        {
            String appName = (String) iterator.next();
            installedAppsString += appName + ", ";
        }

        App.getInstance().postRequest("Help this user - Didn't connect any of the following apps installed: " + installedAppsString);

        // Runs after the request is posted, so the report goes out before the screen closes.
        owner.activity.exitOrGoBack();
    }
}
