/*
 * Turns a pick in the installed-apps dialog into a connect request. The chosen position indexes
 * the same list that supplied the dialog's item names. The entry's model name is then looked up in
 * the activity's Realm, and the matching supported app goes to the activity's selection handler.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.models.pojosforwebservice.AllTrackingApp;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

import java.util.ArrayList;

class AppConnectClickListener implements MaterialDialog.ListCallbackSingleChoice
{
    final AppsLoadedResponse owner;
    /**
     * AllTrackingApp entries in the same order as the dialog items, so a dialog position is a
     * valid index here.
     */
    final ArrayList apps;

    AppConnectClickListener(AppsLoadedResponse owner, ArrayList apps)
    {
        this.owner = owner;
        this.apps = apps;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text)
    {
        AllTrackingApp app = (AllTrackingApp) apps.get(position);

        Log.d("XX", "User wanted to connect = " + app.getLinkedappModelName());

        SupportedTrackingApp trackingApp = EarthmilesApi.getSupportedTrackingApp(owner.activity.getRealm(), app.getLinkedappModelName());
        owner.activity.onAppSelected(trackingApp);

        // Returning true lets the dialog accept the choice.
        return true;
    }
}
