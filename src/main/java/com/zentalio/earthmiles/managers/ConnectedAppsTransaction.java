/*
 * Realm transaction that replaces every stored SupportedTrackingApp with the devices in the reply.
 * It then recomputes the viewer's supportedAppExistsOnPhone flag from which of the listed packages
 * are installed on the phone.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.models.listpojosforwebservice.ConnectedAppsListResponse;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;
import com.zentalio.earthmiles.utils.AppInfoUtils;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import retrofit2.Response;

class ConnectedAppsTransaction implements Realm.Transaction {
    final ConnectedAppsCallback callback;
    final Response response;

    ConnectedAppsTransaction(ConnectedAppsCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        final RealmQuery<SupportedTrackingApp> results = realm.where(SupportedTrackingApp.class);

        final RealmResults<SupportedTrackingApp> supportedTrackingApps = results.findAll();

        // Deleting all rows first makes this a full replace, so apps missing from the new reply do
        // not remain stored.
        supportedTrackingApps.deleteAllFromRealm();

        // insertOrUpdate returns no managed copies, so the loop below reads getDevices() from the
        // body again.
        realm.insertOrUpdate(((ConnectedAppsListResponse<SupportedTrackingApp>) response.body()).getDevices());

        final List<SupportedTrackingApp> deviceList = ((ConnectedAppsListResponse<SupportedTrackingApp>) response.body()).getDevices();

        // supportedAppExistsOnPhone is cleared first, then set when a listed package is installed.
        final Person viewer = EarthmilesApi.getPerson(realm);
        if (viewer != null) {
            viewer.setSupportedAppExistsOnPhone(false);
        }
        // Example: with three listed apps and only the second installed, the flag ends true. With
        // none installed, or with an empty list, it stays false from the reset above.
        for (SupportedTrackingApp appResponseItem : deviceList) {
            if (AppInfoUtils.isPackageInstalled(App.getInstance(), appResponseItem.getAndroidPackageName())) {
                final Person person = EarthmilesApi.getPerson(realm);
                if (person != null) {
                    person.setSupportedAppExistsOnPhone(true);
                }
            }
        }
    }
}
