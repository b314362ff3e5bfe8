/*
 * Drives the settings screen, opened from the main screen's menu as alice, through its
 * PreferenceFragment's list against the test backend. tap clicks a row by matching the Preference
 * object for a key to the list adapter's items, then returns any screen that started, so tests can
 * check each row's target, dialog or toast. Some tests change the shared OkHttp client or the
 * stored auth token to make requests wait or fail. They then check the result on the server, in
 * Realm and on screen.
 */
package com.zentalio.earthmiles.settings;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.tour.TourManager;
import com.zentalio.earthmiles.profile.activities.ActivityAboutUserEdit;
import com.zentalio.earthmiles.trackers.activities.TrackingAppsActivity;
import com.zentalio.earthmiles.views.ActivityHelpCentre;
import com.zentalio.earthmiles.views.ActivityLanding;
import com.zentalio.earthmiles.views.ActivityMain;
import com.zentalio.earthmiles.views.BaseWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import backend.BackendServer;
import io.realm.Realm;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    private BackendServer backend;

    private ActivitySettings settings;

    private PreferenceFragment fragment;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        ActivityMain main = AppTestSupport.startMain();
        // The menu click only records an intent; the settings activity is built from it so it gets
        // the same extras.
        shadowOf(main).clickMenuItem(R.id.action_user_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        settings = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
        // The preferences live in a fragment in fragmentContainer; tap needs that fragment to find
        // both the rows and their list.
        fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        idle(100);
    }

    /** Taps the settings row with the key, and hands back the screen it started (null if none). */
    private Intent tap(String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by identity against the fragment's Preference for the key. An
            // unknown key clicks nothing, and the method then returns whatever screen, if any, was
            // started next.
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        idle(300);
        // Null when the tap started no activity.
        return shadowOf(settings).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertEquals(ActivityAboutUserEdit.class.getName(), screen(tap("prefMyDetails")));
        assertEquals(TrackingAppsActivity.class.getName(), screen(tap("prefTrackers")));
        assertEquals(NotificationSettingsActivity.class.getName(), screen(tap("prefNotificationSettings")));
        assertEquals(ActivityHelpCentre.class.getName(), screen(tap("prefHelpCentre")));
        Intent download = tap("prefDownloadMyData");
        assertEquals(BaseWebView.class.getName(), screen(download));
        assertTrue(download.getStringExtra("link").endsWith("utils/my-data/download/?token=seed-token-alice"));
        // The download link carries the token but must not be built on the versioned API path.
        assertFalse(download.getStringExtra("link").contains("api/v1"));
        assertEquals("FAQ", tap("prefFAQ").getStringExtra("title"));
        assertEquals("Privacy Policy", tap("prefPrivacyPolicy").getStringExtra("title"));
        assertEquals("Terms of Use", tap("prefTermsOfUse").getStringExtra("title"));
        assertEquals(Intent.ACTION_VIEW, tap("prefFollowInstagram").getAction());
        assertEquals("market", tap("prefRateEarthmiles").getData().getScheme());

        assertNull(tap("prefAppVersion"));
        // The version row starts nothing and toasts the app's version code.
        assertEquals(String.valueOf(App.versionCode), AppTestSupport.toastText());

        tap("prefForceManualSync");
        MaterialDialog sync = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("You really don't need to sync manually!", sync.getTitleView().getText().toString());
        // Dismissed so the next getLatestDialog call finds the location picker rather than this
        // dialog.
        sync.dismiss();

        tap("prefSetRewardLocation");
        idle(500);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Set your location", picker.getTitleView().getText().toString());
        // The picker lists one item per location preference on the server.
        assertEquals(backend.state().locationPreferences.size(), picker.getItems().size());
    }

    @Test
    public void takeTourClosesSettingsAndResetsTheTour() {
        // startMain stored all seven flags true.
        assertFalse(TourManager.isTourPending(settings));
        tap("prefTakeTour");
        // Taking the tour finishes settings and marks the tour pending again.
        assertTrue(settings.isFinishing());
        assertTrue(TourManager.isTourPending(settings));
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndOpensLanding() throws Exception {
        // The app's one request slot is held until the tap's work is done, so the logout request
        // goes out after the stored token is cleared, as it may on a slow phone.
        MockWebServer gate = new MockWebServer();
        // NO_RESPONSE keeps the connection open with no reply, so the call below stays in flight.
        gate.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        OkHttpClient client = EMRESTClientManager.getHttpClient();
        // With a single request allowed, the logout request queues behind the held call.
        client.dispatcher().setMaxRequests(1);
        client.newCall(new Request.Builder().url(gate.url("/")).build()).enqueue(new Ignored());
        tap("prefLogout");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you wish to log out of Greenstride?", dialog.getContentView().getText().toString());
        // Confirming clears the local session while the logout request still waits in the queue.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Shutting the server down ends the held call and frees the slot; 64 is OkHttp's default
        // request limit, restored so later requests are not queued one at a time.
        gate.shutdown();
        client.dispatcher().setMaxRequests(64);
        idle(800);
        // The server no longer knows the token, so the logout request went out with it even though
        // the local copy had been cleared first.
        assertFalse(backend.state().tokens.containsKey("seed-token-alice"));
        assertEquals("", EarthmilesApi.getStoredAuthToken());
        Realm realm = Realm.getDefaultInstance();
        // The cached Person is gone from Realm.
        assertNull(EarthmilesApi.getPerson(realm));
        realm.close();
        // Landing is started from the application, not from the settings screen.
        assertEquals(ActivityLanding.class.getName(), screen(shadowOf(App.getInstance()).getNextStartedActivity()));
    }

    /** Drops the reply of the request that holds the slot. */
    private static final class Ignored implements Callback {

        /**
         * Both callbacks do nothing; the call only has to occupy the slot.
         */
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
        }
    }

    @Test
    public void feedPrivacyToggleUpdatesTheServerAndThePerson() {
        CheckBoxPreference box = (CheckBoxPreference) fragment.findPreference("checkboxPreferencePublishFeedToOthers");
        // The box starts checked, so one tap turns sharing off.
        assertTrue(box.isChecked());
        tap("checkboxPreferencePublishFeedToOthers");
        idle(500);
        assertFalse(box.isChecked());
        assertFalse(backend.state().userByToken("seed-token-alice").shareActivitiesWithNonfriends);
        Realm realm = Realm.getDefaultInstance();
        // The Realm copy updates after the server reply, so the test waits for it; the same Realm
        // instance serves the lambda and is closed afterwards.
        idleUntil(() -> !EarthmilesApi.getPerson(realm).isShareActivitiesWithNonfriends());
        assertFalse(EarthmilesApi.getPerson(realm).isShareActivitiesWithNonfriends());
        realm.close();
    }

    @Test
    public void feedPrivacyRefusedByTheServerToasts() {
        // Swapping in a token the server refuses makes the toggle request fail without touching
        // alice's record.
        EarthmilesApi.saveAuthToken(App.getInstance(), "expired-token");
        tap("checkboxPreferencePublishFeedToOthers");
        idle(500);
        assertEquals("Hmmm... Something went wrong!", AppTestSupport.toastText());
        // The server value for alice stays true.
        assertTrue(backend.state().userByToken("seed-token-alice").shareActivitiesWithNonfriends);
    }
}
