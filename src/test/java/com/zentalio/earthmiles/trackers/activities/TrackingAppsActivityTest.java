/*
 * Drives the tracking apps screen end to end against the test backend: opening it from the main
 * menu, connected badges, pull to refresh, the one-time tour, and connecting through the in-screen
 * web page, the browser and a deep link. It also covers disconnecting, error replies, the guided
 * on-device step source and the help path when nothing is connected. Tiles are found by their
 * shown name and badges by the connected image's visibility. The screen refreshes its apps after
 * each connect, so connecting tests first wait out earlier replies with awaitReplies. The deep
 * link test also limits the shared dispatcher to one request at a time.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.services.FirstTimePullCompletionCheckService;
import com.zentalio.earthmiles.services.FirstTimePullCompletionCheckTaskReceiver;
import com.zentalio.earthmiles.shealth.SHealthPeriodicTaskReceiver;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.BackendState;
import io.realm.Realm;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.zentalio.earthmiles.AppTestSupport.addSteps;
import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static com.zentalio.earthmiles.AppTestSupport.pullToRefresh;
import static com.zentalio.earthmiles.AppTestSupport.signIn;
import static com.zentalio.earthmiles.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingAppsActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        signIn("seed-token-alice");
    }

    /** Opens the tracking apps screen and waits for its grid. */
    private TrackingAppsActivity open(Intent intent) {
        TrackingAppsActivity activity = Robolectric.buildActivity(TrackingAppsActivity.class, intent).setup().get();
        // 800 ms lets the first fetch of the apps answer and the grid bind its tiles.
        idle(800);
        return activity;
    }

    /** The grid tile showing the app's name. */
    private static View tile(TrackingAppsActivity activity, String name) {
        RecyclerView grid = activity.itemsRecyclerView;
        // Only tiles already laid out as children are searched, so an app off screen or not loaded
        // yet gives null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Matches the shown name exactly; a shown name can differ from the backend's model
            // name, as the step-upload test shows.
            if (name.equals(((TextView) child.findViewById(R.id.textViewTrackingAppName)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** Whether the app's tile shows the connected badge. */
    private static boolean badged(TrackingAppsActivity activity, String name) {
        // Fails with a NullPointerException when the tile is absent, so callers that may run
        // before the grid loads check tile first.
        return tile(activity, name).findViewById(R.id.imageViewTrackingAppConnected).getVisibility() == View.VISIBLE;
    }

    /**
     * Runs the main looper until every request the app sent is answered and handled, so that no late
     * refresh of the apps replaces the one a connect is about to report.
     */
    private static void awaitReplies() {
        Dispatcher requests = EMRESTClientManager.getHttpClient().dispatcher();
        // Both call counts must reach zero and the main looper must be idle, so a reply already
        // received has also been handled.
        idleUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps the positive button of the dialog on top. */
    private static void tapPositive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Alice's link to the tracker on the backend, or null. */
    private static BackendState.Connection connection(BackendServer backend, String model) {
        // User 1 is the signed-in seeded user; null means the backend holds no link for that
        // model.
        return backend.state().connection(1, model);
    }

    @Test
    public void menuOpensTheGridWithBadgesRefreshesAndToursOnce() throws Exception {
        // The main screen is only created, started and resumed, which is enough for its menu item
        // to be clicked.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).create().start().resume().get();
        shadowOf(main).clickMenuItem(R.id.action_tracking_app);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TrackingAppsActivity.class.getName(), next.getComponent().getClassName());

        TrackingAppsActivity activity = open(next);
        // The grid holds 7 apps, and the seeded connections badge one tile but not the other.
        assertEquals(7, activity.itemsRecyclerView.getAdapter().getItemCount());
        assertTrue(badged(activity, "Fitbit"));
        assertFalse(badged(activity, "Strava"));
        // The tour is set up after the grid, so the test waits for it.
        idleUntil(() -> activity.tourGuide != null);
        assertNotNull(activity.tourGuide);

        BackendState.Connection strava = new BackendState.Connection();
        strava.userId = 1;
        strava.modelName = "Strava";
        backend.state().connections.add(strava);
        // The connection is added on the backend only; the pull to refresh is what lets the grid
        // learn of it.
        pullToRefresh(activity.swipeRefreshLayout);
        idle(800);
        assertTrue(badged(activity, "Strava"));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());

        // A second opening shows no tour, so it runs once.
        assertNull(open(new Intent()).tourGuide);
    }

    @Test
    public void webIntegrationConnectsWithTheParamsItHandsBack() {
        TrackingAppsActivity activity = open(new Intent());
        // Lets the first fetch's reply be handled so it cannot replace the app that the connect
        // later reports.
        awaitReplies();
        tile(activity, "Runkeeper").performClick();
        WebView web = activity.trackingAppsWebView;
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(App.apiBaseUrl + "tracking_apps/integrate/Runkeeper", shadowOf(web).getLastLoadedUrl());

        // The client claims the app's own scheme, returning true so the web view does not load it,
        // and sends the carried code to the backend.
        assertTrue(new IntegrationWebViewClient(activity).shouldOverrideUrlLoading(web, "emta://Runkeeper?code=x"));
        idle(800);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("x", connection(backend, "Runkeeper").params.get("code"));
        idleUntil(() -> badged(activity, "Runkeeper"));
        assertTrue(badged(activity, "Runkeeper"));
        // The loading view is hidden again once the connect has been handled.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
    }

    @Test
    public void nativeAppsConnectThroughTheBrowserAndInactiveOnesAreComingSoon() throws IOException {
        TrackingAppsActivity activity = open(new Intent());
        tile(activity, "Polar").performClick();
        // An inactive app only shows a toast and starts nothing.
        assertEquals("Coming Soon!", toastText());

        tile(activity, "Strava").performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(App.apiBaseUrl + "tracking_apps/integrate/Strava", browser.getDataString());
        // A native app is connected in the browser, so the screen finishes after starting it.
        assertTrue(activity.isFinishing());

        // Fetches the integration page with a plain OkHttpClient, as the browser would, to find
        // its allow link.
        String page = new OkHttpClient().newCall(new Request.Builder().url(browser.getDataString()).build()).execute().body().string();
        Matcher allow = Pattern.compile("id=\"allow\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(allow.find());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(allow.group(1)));
        // The allow link must resolve to this screen, so the manifest routes that link back into
        // the app.
        ResolveInfo screen = activity.getPackageManager().resolveActivity(link, 0);
        assertEquals(TrackingAppsActivity.class.getName(), screen.activityInfo.name);
        open(link);
        // Opening the screen with the link sends the code it carries, and the backend stores it in
        // the connection's params.
        assertEquals("local-Strava", connection(backend, "Strava").params.get("code"));
    }

    @Test
    public void deepLinkConnectsTheNamedAppAndAwaitsItsFirstPull() {
        // Opens and closes a first screen so that its requests are finished before the dispatcher
        // is limited.
        open(new Intent()).finish();
        awaitReplies();
        // The screen sends the connect, then refreshes its apps; a refresh handled first replaces the app
        // being connected, and the connect's reply then skips it. One request at a time keeps that order.
        Dispatcher requests = EMRESTClientManager.getHttpClient().dispatcher();
        // The dispatcher belongs to the shared client, so its old limit is restored in finally for
        // later tests.
        int maxRequests = requests.getMaxRequests();
        requests.setMaxRequests(1);
        try {
            TrackingAppsActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("emta://garmin?token=g1")));
            // The link's host is lower case, yet the connection is stored under the app's model
            // name with the token it carries.
            assertEquals("g1", connection(backend, "Garmin").params.get("token"));
            idleUntil(() -> tile(activity, "Garmin") != null && badged(activity, "Garmin"));
            assertTrue(badged(activity, "Garmin"));
            // The new adaptor id is saved for the first-pull check, which can land after the badge
            // appears.
            idleUntil(() -> !FirstTimePullCompletionCheckTaskReceiver.loadNewAdapterIds().isEmpty());
            assertEquals(Collections.singletonList(connection(backend, "Garmin").adaptorId), FirstTimePullCompletionCheckTaskReceiver.loadNewAdapterIds());
            // Saving the id also starts the first-pull check service.
            assertEquals(FirstTimePullCompletionCheckService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        } finally {
            requests.setMaxRequests(maxRequests);
        }
    }

    @Test
    public void disconnectAfterTheConfirm() {
        TrackingAppsActivity activity = open(new Intent());
        tile(activity, "Fitbit").performClick();
        tapPositive();
        idle(800);
        // Tapping a connected tile asks to disconnect; confirming removes the backend link.
        assertNull(connection(backend, "Fitbit"));
        idleUntil(() -> !badged(activity, "Fitbit"));
        assertFalse(badged(activity, "Fitbit"));
    }

    @Test
    public void anErrorReplyIsShownAndLeadsToAHelpTicket() {
        TrackingAppsActivity activity = open(new Intent());
        // Clearing the links after the grid has loaded leaves the tile badged, so the tap still
        // asks to disconnect and the server answers with an error.
        backend.state().connections.clear();
        tile(activity, "Fitbit").performClick();
        tapPositive();
        idle(800);
        Dialog error = ShadowDialog.getLatestDialog();
        // The server's error message becomes the dialog content, and the loading view is hidden.
        assertEquals("This app is not connected.", ((MaterialDialog) error).getContentView().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
        tapPositive();
        // The error dialog's positive button leads on to the help dialog.
        assertEquals("Get in touch!", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void samsungHealthConnectsAfterTheGuidanceAndUploadsItsSteps() {
        // addSteps returns the day key under which the 4200 steps are expected to reach the
        // backend.
        String day = addSteps(2, 4200);
        TrackingAppsActivity activity = open(new Intent());
        awaitReplies();
        tile(activity, "Samsung Health").performClick();
        // The first tap shows guidance; confirming it connects.
        tapPositive();
        idle(1500);
        assertNotNull(connection(backend, "SHealth"));
        idleUntil(() -> badged(activity, "Samsung Health"));
        assertTrue(badged(activity, "Samsung Health"));
        assertEquals("You are all set with Samsung Health!", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        // The step upload runs after the connect, so the test waits for user 1's entry for that
        // day.
        idleUntil(() -> backend.state().steps.containsKey(1L) && backend.state().steps.get(1L).containsKey(day));
        assertEquals(Long.valueOf(4200), backend.state().steps.get(1L).get(day));
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Connecting schedules an alarm that fires the periodic step task receiver.
        assertEquals(SHealthPeriodicTaskReceiver.class.getName(),
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        tile(activity, "Samsung Health").performClick();
        tapPositive();
        idle(800);
        assertNull(connection(backend, "SHealth"));
        // Disconnecting removes the connection and cancels that alarm.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void doneWithNothingConnectedOffersTheInstalledAppsThenAsksForHelp() {
        backend.state().connections.clear();
        Realm realm = Realm.getDefaultInstance();
        EarthmilesApi.savePerson(realm, null);
        idle(500);
        realm.close();
        // Installs two trackers' packages so the screen finds them on the device.
        for (String name : new String[] {"com.sec.android.app.shealth", "com.strava"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        TrackingAppsActivity activity = open(new Intent());
        // With nothing connected, the skip button first offers to connect the installed on-device
        // step app.
        activity.skipOrNextButton.performClick();
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connect S Health?", offer.getTitleView().getText().toString());
        // Declining the offer lists every installed tracker, in the order shown.
        offer.getActionButton(DialogAction.NEGATIVE).performClick();
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[Samsung Health, Strava]", list.getItems().toString());
        // Declining the list too sends a help ticket and finishes the screen.
        list.getActionButton(DialogAction.NEGATIVE).performClick();
        idle(800);
        assertEquals(2, backend.state().helpTickets.size());
        // The backend now holds two tickets; the second one's comment ends with each installed
        // tracker's name followed by ", ".
        assertTrue(backend.state().helpTickets.get(1).comment.endsWith("Samsung Health, Strava, "));
        assertTrue(activity.isFinishing());
    }
}
