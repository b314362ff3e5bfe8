/*
 * Runs inside a realm transaction. It marks each received fitness app as installed or not by
 * checking its package name on the device. Unmanaged copies of the installed ones go into the list
 * supplied by the caller, which reads it once executeTransaction returns.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.models.pojosforwebservice.AllTrackingApp;
import com.zentalio.earthmiles.utils.AppInfoUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class AllTrackingAppsTransaction implements Realm.Transaction
{
    final TrackingAppsSyncResponse owner;
    final List                     apps;
    final ArrayList                installedApps;
    AllTrackingAppsTransaction(TrackingAppsSyncResponse owner, List apps, ArrayList installedApps)
    {
        this.owner = owner;
        this.apps = apps;
        this.installedApps = installedApps;
    }
    @Override
    public void execute(Realm realm)
    {
        for (AllTrackingApp app: (List<AllTrackingApp>) apps)
        {
            if (AppInfoUtils.isPackageInstalled(App.getInstance(), app.getAndroidPackageName()))
            {
                app.setInstalled(true);
                // The copy is taken after setInstalled(true), so it carries the flag; apps that
                // are not installed are never added.
                installedApps.add(app.toUnmanaged(realm));
            }
            else
            {
                app.setInstalled(false);
            }
        }
    }
}
