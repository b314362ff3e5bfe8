/*
 * Checks the tracking apps screen's failure handling: an integration page that hands back an
 * error, and connect and fetch requests the client drops. A drop is made by holding the backend
 * state's monitor while the request is sent and cancelling every call of the app's shared OkHttp
 * client, so the server cannot answer first. Each test then checks that the user sees an error and
 * that the loading view is hidden where one was shown.
 */
package com.zentalio.earthmiles.trackers.activities;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.signIn;
import static com.zentalio.earthmiles.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The error paths of the tracking apps screen: a refused sign-in page and dropped connections. */
@RunWith(RobolectricTestRunner.class)
public class TrackingAppErrorsTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        signIn("seed-token-alice");
    }

    /** Opens the tracking apps screen and waits for its grid. */
    private TrackingAppsActivity open() {
        TrackingAppsActivity activity = Robolectric.buildActivity(TrackingAppsActivity.class).setup().get();
        idle(800);
        return activity;
    }

    @Test
    public void aRefusedSignInPageShowsItsErrorAndConnectsNothing() {
        TrackingAppsActivity activity = open();
        // Calls the client directly with the URL the integration page redirects to; the error
        // parameter reaches the toast URL-decoded.
        new IntegrationWebViewClient(activity).shouldOverrideUrlLoading(activity.trackingAppsWebView, "emta://Runkeeper?error=Access%20denied");
        idle(500);
        assertEquals("Access denied", toastText());
        // User 1 gets no connection, since no connect request was sent.
        assertNull(backend.state().connection(1, "Runkeeper"));
    }

    @Test
    public void aDroppedConnectShowsTheErrorAndHidesTheLoading() {
        TrackingAppsActivity activity = open();
        synchronized (backend.state()) {
            // A code parameter starts a connect request, which the cancel on the next line drops.
            new IntegrationWebViewClient(activity).shouldOverrideUrlLoading(activity.trackingAppsWebView, "emta://Runkeeper?code=x");
            EMRESTClientManager.getHttpClient().dispatcher().cancelAll();
        }
        idle(800);
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The error dialog's positive button offers to report the problem.
        assertEquals("Tell us more", error.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
    }

    @Test
    public void aDroppedFetchShowsTheFetchError() {
        TrackingAppsActivity activity;
        synchronized (backend.state()) {
            // Building the screen inside the block sends its first fetch of the apps while the
            // server is held, so the cancel drops it.
            activity = Robolectric.buildActivity(TrackingAppsActivity.class).setup().get();
            EMRESTClientManager.getHttpClient().dispatcher().cancelAll();
        }
        idle(800);
        assertEquals("Couldn't fetch your tracking apps!", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
    }
}
