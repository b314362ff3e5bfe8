/*
 * Handles the global-prefs fetch result by asking the activity for installed apps that are not yet
 * connected and offering them in a single-choice dialog. The apps list goes to
 * AppConnectClickListener for the Connect pick, and the name list goes to
 * NoInstalledAppsDialogCallback for Skip. Both callbacks reach the activity through this object.
 */
package com.zentalio.earthmiles.trackers.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.AllTrackingApp;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;

import java.util.ArrayList;

class AppsLoadedResponse implements NetworkResponse
{
    final TrackingAppsActivity activity;

    AppsLoadedResponse(TrackingAppsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Type type, Object result)
    {
        // A failed fetch does nothing here: no dialog is shown and the screen stays where it is.
        if (type == Type.SUCCESS)
        {
            GlobalPrefs globalPrefs = (GlobalPrefs) result;
            ArrayList apps = activity.getUnconnectedInstalledApps(globalPrefs);

            ArrayList appNames = new ArrayList<>();

            // Names are added in list order, so dialog item n is the name of apps.get(n).
            for (AllTrackingApp app : (ArrayList<AllTrackingApp>) apps)
            {
                appNames.add(app.getAppName());
            }

            // With no unconnected installed apps there is nothing to offer, so the screen is left
            // at once.
            if (appNames.size() > 0)
            {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
                dialogBuilder.title("Your phone has these fitness apps already - connect at least one to start earning points!");
                dialogBuilder.items((CharSequence[]) appNames.toArray(new String[appNames.size()]));
                // Index 0 preselects the first app, so pressing Connect without touching the list
                // picks it.
                dialogBuilder.itemsCallbackSingleChoice(0, new AppConnectClickListener(this, apps));
                dialogBuilder.callback(new NoInstalledAppsDialogCallback(this, appNames));
                dialogBuilder.positiveText(R.string.connect);
                dialogBuilder.negativeText(R.string.skip);
                dialogBuilder.show();
            }
            else
            {
                activity.exitOrGoBack();
            }
        }
    }
}
