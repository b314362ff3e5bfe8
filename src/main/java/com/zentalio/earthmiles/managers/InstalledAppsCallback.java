/*
 * Handles the server's answer to the installed-apps report from InstalledAppsSyncTask. On success
 * it marks the person as having sent all installed apps, using the task's realm only if it is
 * still open. An error status shows a generic toast, and a transport failure shows the network
 * error toast.
 */
package com.zentalio.earthmiles.managers;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InstalledAppsCallback implements Callback<Void>
{
    final InstalledAppsSyncTask task;
    InstalledAppsCallback(InstalledAppsSyncTask task)
    {
        this.task = task;
    }
    @Override
    public void onResponse(Call<Void> call, Response<Void> response)
    {
        if (response.isSuccessful())
        {
            Realm realm = task.realm;
            // If the realm was closed before the reply arrived, the flag stays unset, so the
            // person still counts as not having sent the apps.
            if (realm != null && !realm.isClosed())
            {
                realm.executeTransaction(new SentInstalledAppsTransaction(this));
            }
        }
        else
        {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onFailure(Call<Void> call, Throwable t)
    {
        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
