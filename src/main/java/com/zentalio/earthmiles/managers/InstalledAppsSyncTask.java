/*
 * Collects the installed app list in the background and enqueues its upload. The task returns
 * right after enqueueing, and InstalledAppsCallback handles the reply using the realm held here.
 */
package com.zentalio.earthmiles.managers;

import android.os.AsyncTask;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.models.pojosforwebservice.InstalledAppListPostData;
import com.zentalio.earthmiles.utils.AppInfoUtils;

import io.realm.Realm;

final class InstalledAppsSyncTask extends AsyncTask<Void, Void, Void>
{
    final Realm realm;
    InstalledAppsSyncTask(Realm realm)
    {
        this.realm = realm;
    }
    @Override
    protected Void doInBackground(Void... params)
    {
        InstalledAppListPostData toSend = AppInfoUtils.collectInstalledApps(App.getInstance());
        // send the data off
        EMRESTClientManager.getApiService().reportInstalledApps(toSend).enqueue(new InstalledAppsCallback(this));
        return null;
    }
}
