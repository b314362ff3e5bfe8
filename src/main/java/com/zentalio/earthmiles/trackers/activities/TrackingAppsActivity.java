/*
 * Screen for linking fitness tracking apps. onCreate loads the person, creates the shared
 * trackingAppCallback and calls initViews, which wires the buttons, decides whether the screen
 * came from registration or an emta deep link, connects the health data store and starts fetching
 * apps. Apps connect in three ways: SHealth through a guidance dialog and permission callbacks, a
 * fixed set of native apps through an ACTION_VIEW intent to the API integration URL, and the rest
 * inside the embedded web view, where IntegrationWebViewClient catches emta redirects. The
 * listener classes in this package read and write the package-private fields here.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.models.pojosforwebservice.AllTrackingApp;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.trackers.enums.TrackingAppState;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.zentalio.earthmiles.worker8_tourguide.TourGuide;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;

import app.trackers.adapter.TrackingAppAdapter;
import app.trackers.callback.TrackingCallback;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackingAppsActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Package-private so the listener classes can reach the views; the skip button's label is set
     * from fromRegistration.
     */
    Button skipOrNextButton, helpTicketButton;
    RecyclerView itemsRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    WebView trackingAppsWebView;

    TrackingAppAdapter trackingAppsAdapter;

    /**
     * Loaded once in onCreate; ConnectButtonClickListener reads its adaptor count and
     * installed-app flag.
     */
    Person person;
    /**
     * AppSelectedListener null-checks it before cleanUp, and TourGuideNextClickListener calls
     * cleanUp on it.
     */
    TourGuide tourGuide;

    /**
     * When true there is no up arrow, the button reads Skip, and back only hides a visible web
     * view; exitOrGoBack then finishes directly.
     */
    private boolean fromRegistration = false;
    private HealthDataStore healthDataStore;
    /**
     * Written by HealthConnectionListener and read on button clicks; false until onConnected runs.
     */
    volatile boolean healthConnected;
    /**
     * Holds the appname query parameter of a deep link whose host is not a native integration app.
     */
    private String pendingAppName;

    /**
     * Created in onCreate before initViews, because the deep-link path in initViews may already
     * pass it to connectTrackingApp.
     */
    TrackingCallback trackingAppCallback;

    /**
     * Initializes the health data service and opens a store connection whose events update
     * healthConnected; onDestroy disconnects the store.
     */
    private void connectHealthService() {
        HealthConnectionListener connectionListener = new HealthConnectionListener(this);
        // Create a HealthDataStore instance and set its listener
        HealthDataService mHealthDataService = new HealthDataService();
        // An initialization failure is only printed; the store is still created and asked to
        // connect.
        try {
            mHealthDataService.initialize(this);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        healthDataStore = new HealthDataStore(this, connectionListener);
        // Request the connection to the health data store
        healthDataStore.connectService();
    }

    /**
     * Calls syncTrackingApps and then loadGlobalPrefs on this activity's Realm; the prefs result
     * goes to a new AppsLoadedResponse.
     */
    final void reloadTrackingApps()
    {
        EarthmilesApi.syncTrackingApps(getRealm());
        EarthmilesApi.loadGlobalPrefs(getRealm(), new AppsLoadedResponse(this));
    }

    /**
     * From registration it finishes directly, because onBackPressed ignores back in that mode;
     * otherwise onBackPressed runs, which closes a visible web view first.
     */
    final void exitOrGoBack()
    {
        if(fromRegistration) //From registration
        {
            finish();
        }
        else
        {
            onBackPressed();
        }
    }

    /**
     * Offers SHealth linking, with OK and Skip buttons handled by a SHealthDialogCallback bound to
     * this activity.
     */
    final void showSHealthConnectDialog()
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Connect S Health?");
        builder.content("Your phone comes with the Samsung Health app which is already tracking your steps and activities. Link it to earn Earthmiles to start earning points!");
        builder.positiveText(android.R.string.ok);
        builder.negativeText(R.string.skip);
        builder.callback(new SHealthDialogCallback(this));
        builder.show();
    }

    void initViews()
    {
        skipOrNextButton = (Button) findViewById(R.id.buttonSkipOrNext);
        helpTicketButton = (Button) findViewById(R.id.helpticket_from_tracking_app_btn);
        itemsRecyclerView = (RecyclerView) findViewById(R.id.itemsRecyclerView);
        trackingAppsWebView = (WebView) findViewById(R.id.trackingAppsWebView);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // The refresh, skip and help listeners all hold this activity to reach its fields.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_colour, R.color.theme_colour_dark, R.color.theme_colour_dark_2);
        skipOrNextButton.setOnClickListener(new ConnectButtonClickListener(this));
        helpTicketButton.setOnClickListener(new HelpTicketClickListener(this));

        if(getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW))
        {
            // A deep-link launch counts as registration when the Nutrition reward category has no
            // entries in Realm.
            fromRegistration = EarthmilesApi.getRewardsByCategory(getRealm(), "Nutrition").size() == 0;
            Uri uri = getIntent().getData();
            // A link without a host only sets fromRegistration.
            if(uri != null && uri.getHost() != null) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // For a native host with the emta scheme, every query parameter is copied, e.g. a
                // query of code=abc gives params {code=abc}, and the matching app is connected at
                // once.
                if(isNativeIntegrationApp(host) && scheme.equalsIgnoreCase("emta")) {
                    Map<String, String> params = new HashMap<String, String>();
                    for(String key: uri.getQueryParameterNames())
                    {
                        params.put(key, uri.getQueryParameter(key));
                    }
                    RealmQuery<SupportedTrackingApp> query = getRealm().where(SupportedTrackingApp.class);
                    // An exact match that ignores case, unlike the substring matches in
                    // IntegrationWebViewClient and getUnconnectedInstalledApps.
                    query.equalTo("modelName", host, Case.INSENSITIVE);
                    SupportedTrackingApp trackingApp = query.findFirst();
                    EarthmilesApi.connectTrackingApp(getRealm(), trackingApp, TrackingAppState.CONNECT, params, trackingAppCallback);
                }
                else
                {
                    // For any other host or scheme, only the appname parameter is recorded.
                    pendingAppName = uri.getQueryParameter("appname");
                }
            }
        }
        else
        {
            // A normal launch takes the caller's isFromRegistration extra, which defaults to
            // false.
            fromRegistration = getIntent().getBooleanExtra("isFromRegistration", false);
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(!fromRegistration) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            skipOrNextButton.setText("Done");
        }
        else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            skipOrNextButton.setText("Skip");
        }

        // Clears all cookies before any integration page loads, so those pages start without
        // cookies from earlier visits.
        CookieManager mgr = CookieManager.getInstance();
        mgr.removeAllCookie();
        // JavaScript is on for the integration pages; the client set next intercepts their emta
        // redirects.
        trackingAppsWebView.getSettings().setJavaScriptEnabled(true);
        trackingAppsWebView.setWebViewClient(new IntegrationWebViewClient(this));
        // The placeholder page stays until onAppSelected loads an integration URL; onBackPressed
        // restores it.
        trackingAppsWebView.loadData(
                "<h3 align=\"center\">Loading...</h3>",
                "text/html",
                "utf-8");
        // Shows the progress indicator, then starts the prefs fetch, the health store connection
        // and a tracking-app fetch with no callback.
        showProgressIndicator();
        fetchTrackingApps();
        connectHealthService();
        EarthmilesApi.fetchTrackingApps(getRealm(), null);
    }

    /**
     * Fetches global prefs rather than the app list and passes them to a new TrackingAppsResponse;
     * RefreshListener calls it too.
     */
    void fetchTrackingApps()
    {
        EarthmilesApi.fetchGlobalPrefs(getRealm(), new TrackingAppsResponse(this));
    }

    /**
     * Back first closes a visible web view and resets it to the placeholder. With the web view
     * hidden, back leaves only when not from registration, so in that mode the Skip button is the
     * way out.
     */
    @Override
    public void onBackPressed() {
        if(trackingAppsWebView.getVisibility() == View.VISIBLE)
        {
            trackingAppsWebView.loadData(
                    "<h3 align=\"center\">Loading...</h3>",
                    "text/html",
                    "utf-8");
            trackingAppsWebView.setVisibility(View.GONE);
        }
        else if(!fromRegistration)
            super.onBackPressed();
    }

    /**
     * Order matters: the layout must be set before initViews looks up views, and
     * trackingAppCallback must exist before initViews may pass it on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_apps_activity);
        person = EarthmilesApi.getPerson(getRealm());
        trackingAppCallback = new TrackingAppCallback(this);
        initViews();
    }

    /**
     * Disconnects the health store if connectHealthService created one, then drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(healthDataStore != null)
            healthDataStore.disconnectService();
        healthDataStore = null;
    }

    /**
     * Static, so any BaseActivity can host the alert; it cannot be cancelled and has only an Okay
     * button.
     */
    public static void showFetchError(BaseActivity activity)
    {
        AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
        dialog.setTitle("Couldn't fetch your tracking apps!");
        dialog.setMessage("We were unable to fetch your tracking apps for some reason, this is usually an internet connection issue. " +
                "Try again after an app restart with a better connection!");
        dialog.setCancelable(false);
        dialog.setPositiveText("Okay!");
        dialog.show();
    }

    @Override
    public String getScreenName() {
        return "Trackers";
    }

    /**
     * Checks, ignoring case, against four fixed names; onAppSelected sends these through an
     * ACTION_VIEW intent instead of the embedded web view.
     */
    boolean isNativeIntegrationApp(String app)
    {
        return app.equalsIgnoreCase("fitbit") || app.equalsIgnoreCase("googlefit") || app.equalsIgnoreCase("garmin") || app.equalsIgnoreCase("strava");
    }

    /**
     * Returns the installed apps from the prefs list that have a linked model name and no
     * user-connected local record, in prefs order; an empty prefs list gives an empty result.
     */
    public ArrayList<AllTrackingApp> getUnconnectedInstalledApps(GlobalPrefs globalPrefs)
    {
        List<AllTrackingApp> allApps = globalPrefs.getAllFitnessAppsList();
        ArrayList<AllTrackingApp> unconnectedApps = new ArrayList<>();
        for(AllTrackingApp app: allApps)
        {
            // Apps with a null or empty linked name, or not installed, are skipped.
            if(app.getLinkedappModelName() != null && !app.getLinkedappModelName().equals("") && app.isInstalled())
            {
                RealmQuery<SupportedTrackingApp> query = getRealm().where(SupportedTrackingApp.class);
                query.contains("modelName", app.getLinkedappModelName());
                SupportedTrackingApp localApp = query.findFirst();
                // A substring match on modelName takes the first hit only. An installed app with
                // no Realm match is included, and one whose match isUserConnected is dropped.
                if(localApp == null || !localApp.isUserConnected())
                {
                    unconnectedApps.add(app);
                }
            }
        }

        return unconnectedApps;
    }

    /**
     * Routes a tap on an app. Inactive apps get a Coming Soon toast, and connected ones get a
     * disconnect confirmation through DisconnectDialogCallback. Unconnected ones log an analytics
     * event and then start SHealth guidance, an external integration link, or the in-app web view.
     */
    void onAppSelected(SupportedTrackingApp app)
    {
        final String appName = app.getModelName();
        if(app.isActive()) {
            if (app.isUserConnected()) {
                String eventName = EMAnalyticsManager.clickedDisconnectTrackingApp;
                EventPropertiesBuilder builder = new EventPropertiesBuilder();
                builder.addProperty("tracking_app", app.getModelName());
                EMAnalyticsManager.trackEvent(eventName, builder);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(TrackingAppsActivity.this);
                dialogBuilder.content("Are you sure you want to disconnect this app from Earthmiles?");
                dialogBuilder.positiveText(android.R.string.yes);
                dialogBuilder.negativeText(android.R.string.no);
                dialogBuilder.callback(new DisconnectDialogCallback(this, appName));
                dialogBuilder.show();
            } else {
                String eventName = EMAnalyticsManager.clickedConnectTrackingApp;
                EventPropertiesBuilder builder = new EventPropertiesBuilder();
                builder.addProperty("trackingApp", app.getModelName());
                EMAnalyticsManager.trackEvent(eventName, builder);

                // Exact, case-sensitive match on SHealth, unlike the case-insensitive checks in
                // TrackingAppCallback.
                if(app.getModelName().equals("SHealth")){
                    MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(TrackingAppsActivity.this);
                    materialDialog.title("Ensure that 3 switches are turned on to GREEN on the next screen");
                    materialDialog.customView(R.layout.shealth_guidance, true);
                    materialDialog.positiveText("Ok");
                    materialDialog.callback(new SHealthGuidanceCallback(this));
                    materialDialog.build().show();
                }
                else if(isNativeIntegrationApp(app.getNameWithoutSpaces())) {
                    // Native apps leave this screen: it finishes, then opens the API base URL plus
                    // tracking_apps/integrate/ plus the name without spaces; initViews handles a
                    // returning emta link for these hosts.
                    finish();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.apiBaseUrl + "tracking_apps/integrate/" + app.getNameWithoutSpaces())));
                } else {
                    // Other apps load the same integration URL inside the web view, which
                    // IntegrationWebViewClient watches for the emta redirect.
                    trackingAppsWebView.loadUrl(App.apiBaseUrl + "tracking_apps/integrate/" + app.getNameWithoutSpaces());
                    trackingAppsWebView.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            //Show coming soon toast.
            AestheticToast tMessage = AestheticToast.make(this, "Coming Soon!", Toast.LENGTH_LONG);
            tMessage.show();
        }
    }

    /**
     * Shows an alert that cannot be cancelled, titled with the app's name, with the String
     * argument rendered as HTML and one Ok button handled by NoOpDialogCallback.
     */
    public void showConnectedMessage(SupportedTrackingApp app, String message, Long earningRate)
    {
        AestheticAlertDialog dialog = new AestheticAlertDialog(this);
        dialog.setTitle("You are all set with " + app.getName() + "!");
        dialog.setTitleSize(18);
        dialog.setMessageSpanned(Html.fromHtml(message));
        dialog.setPositiveText("Ok");
        dialog.setCancelable(false);
        dialog.setButtonCallback(new NoOpDialogCallback(this));
        dialog.show();
    }

    /**
     * Maps a connection error to a prompt. Without a resolution it keeps the default text; with
     * one, each listed code gets its own prompt, e.g. code 4 gives Please upgrade S Health, and
     * any other code gets the generic availability prompt.
     */
    String healthErrorMessage(HealthConnectionErrorResult mConnError)
    {
        String message = "Default error message";
        if (mConnError.hasResolution()) {
            switch (mConnError.getErrorCode()) {
                case 2:
                    message = "Please install S Health";
                    break;
                case 4:
                    message = "Please upgrade S Health";
                    break;
                case 6:
                    message = "Please enable S Health";
                    break;
                case 9:
                    message = "Please agree with S Health policy";
                    break;
                default:
                    message = "Please make S Health available";
                    break;
            }
        }
        return message;
    }
}
