/*
 * Listens for a global preferences fetch and reports which known fitness apps are installed. On
 * SUCCESS with a stored person, it runs AllTrackingAppsTransaction to flag each app and gather the
 * installed ones, then posts that list with IgnoreResponseCallback. Any other result, or no stored
 * person, sends nothing.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.AllTrackingAppPostData;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.profile.models.Person;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

final class TrackingAppsSyncResponse implements NetworkResponse
{
    final Realm realm;
    TrackingAppsSyncResponse(Realm realm)
    {
        this.realm = realm;
    }
    @Override
    public void onResult(Type type, Object response)
    {
        if (type != Type.SUCCESS)
        {
            // do nothing
            return;
        }
        // otherwise, it was successful
        GlobalPrefs result = ((GlobalPrefs) response);
        // send the installed apps
        Person person = EarthmilesApi.getPerson(realm);
        RealmList allFitnessAppsList = result.getAllFitnessAppsList();
        ArrayList installedApps = new ArrayList();
        if (person != null)
        {
            // The transaction fills installedApps synchronously, so the list is complete before it
            // is posted; an empty list is still sent.
            realm.executeTransaction(new AllTrackingAppsTransaction(this, allFitnessAppsList, installedApps));
            AllTrackingAppPostData installed = new AllTrackingAppPostData();
            installed.setAllFitnessAppsList(installedApps);
            // and send the installed apps to the server
            EMRESTClientManager.getApiService().reportAllFitnessApps(installed).enqueue(new IgnoreResponseCallback(this));
        }
    }
}
