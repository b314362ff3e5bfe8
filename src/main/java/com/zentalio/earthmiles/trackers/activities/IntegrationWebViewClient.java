/*
 * Watches navigation in the tracking-apps web view and intercepts URLs that start with emta. For
 * those it closes the web view, then shows an error or coming-soon toast from the query
 * parameters, or finds the named app in Realm and asks the API to connect it, reporting to the
 * activity's trackingAppCallback. Other URLs load normally.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.trackers.enums.TrackingAppState;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.zentalio.earthmiles.utils.GeneralUtils;

import io.realm.RealmQuery;

import java.util.Map;

class IntegrationWebViewClient extends WebViewClient {

    final TrackingAppsActivity activity;

    IntegrationWebViewClient(TrackingAppsActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("XXX","URL = " + url);
        if(url.startsWith("emta"))
        {
            Map<String, String> params = GeneralUtils.parseUrl(url);
            String appName = url.split("\\?")[0].replace("emta://","");
            // While the web view is visible, this hides it and resets it to the loading page.
            activity.onBackPressed();
            // An error parameter takes precedence over coming_soon and over the connect path.
            if(params.containsKey("error")) {
                AestheticToast toast = AestheticToast.make(activity.getApplicationContext(), params.get("error"), Toast.LENGTH_LONG);
                toast.setIcon(R.drawable.aesthetic_toast_delete);
                toast.show();
            }
            else if(params.containsKey("coming_soon"))
            {
                AestheticToast toast = AestheticToast.make(activity.getApplicationContext(), params.get("coming_soon"), Toast.LENGTH_LONG);
                toast.show();
            }
            else if(appName.equalsIgnoreCase("Nike+"))
            {
                //Nike+ is not connected from here.
            }
            else
            {
                activity.showProgressIndicator();
                RealmQuery<SupportedTrackingApp> query = activity.getRealm().where(SupportedTrackingApp.class);
                // Substring match on modelName; only the first match is used.
                query.contains("modelName",appName);
                SupportedTrackingApp app = query.findFirst();
                EarthmilesApi.connectTrackingApp(activity.getRealm(), app, TrackingAppState.CONNECT, params, activity.trackingAppCallback);
            }
            // Returning true keeps the web view from loading the custom-scheme URL.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
