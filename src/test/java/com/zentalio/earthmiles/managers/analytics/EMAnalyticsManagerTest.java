/*
 * Checks the analytics path from a tap or screen view to the backend replacement's report log.
 * Events are sent live; an event whose send fails is kept in Realm and sent on the activity's next
 * resume; reward impressions are queued in Realm and uploaded as one batch. A failing server is
 * simulated by pointing the analytics client at a MockWebServer that answers 503, and the original
 * url is restored in a finally block so later tests still reach the backend replacement.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;
import com.zentalio.earthmiles.managers.analytics.data.UsageSession;
import com.zentalio.earthmiles.managers.tour.TourManager;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.BackendState;
import io.realm.Realm;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.zentalio.earthmiles.AppTestSupport.analyticsReport;
import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EMAnalyticsManagerTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** Points the analytics client at another server, as the analytics.base.url setting does at start. */
    private static void pointAnalyticsAt(String baseUrl) {
        System.setProperty("analytics.base.url", baseUrl);
        // Clearing the cached retrofit and analyticsApi statics makes the manager build its client
        // again from the property on its next send; otherwise the old base url would stay in use.
        ReflectionHelpers.setStaticField(EMAnalyticsManager.class, "retrofit", null);
        ReflectionHelpers.setStaticField(EMAnalyticsManager.class, "analyticsApi", null);
    }

    private static long keptEvents() {
        Realm realm = Realm.getDefaultInstance();
        long kept = realm.where(AnalyticsEvent.class).count();
        realm.close();
        return kept;
    }

    @Test
    public void eventsAndScreenTimesReachTheBackend() {
        ActivityMain main = AppTestSupport.startMain();
        // The news tab and then the Add friends icon produce the screen report and the custom
        // event asserted below.
        main.findViewById(R.id.tab_news).performClick();
        main.findViewById(R.id.frameLayoutToolbarHomeIcon).performClick();
        idle(800);

        JsonObject screen = analyticsReport(backend, "screen", "Rewards Centre");
        // Only a non-negative time_spent is checked, since the exact duration depends on the run.
        assertTrue(screen.get("time_spent").getAsDouble() >= 0);
        assertEquals("android", screen.getAsJsonObject("properties").get("$os").getAsString());
        assertNotNull(analyticsReport(backend, "custom_event", "Clicked on Add Friends Button"));
    }

    @Test
    public void aFailedSendIsKeptAndSentOnTheNextResume() throws Exception {
        String analyticsUrl = System.getProperty("analytics.base.url");
        MockWebServer down = new MockWebServer();
        // Each of up to five requests to this server gets a 503.
        for (int i = 0; i < 5; i++) {
            down.enqueue(new MockResponse().setResponseCode(503));
        }
        TourManager.setTourReset(App.getInstance(), false);
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        idle(800);
        try {
            pointAnalyticsAt(down.url("/api/v1/").toString());
            main.get().findViewById(R.id.frameLayoutToolbarHomeIcon).performClick();
            idle(800);
        } finally {
            pointAnalyticsAt(analyticsUrl);
            down.shutdown();
        }
        // Nothing reached the backend, yet one event stays in Realm: the failed send kept the
        // click rather than dropping it.
        assertNull(analyticsReport(backend, "custom_event", "Clicked on Add Friends Button"));
        assertEquals(1, keptEvents());

        // Pausing and resuming the same activity sends the kept event, after which the Realm store
        // is empty.
        main.pause().resume();
        idle(1000);
        assertNotNull(analyticsReport(backend, "custom_event", "Clicked on Add Friends Button"));
        assertEquals(0, keptEvents());
    }

    @Test
    public void rewardImpressionsUploadInBatchesOfFour() {
        for (long reward = 1; reward <= 4; reward++) {
            // The last argument, 2500, comes back below as a duration of 2.5, so the upload
            // reports seconds.
            EMAnalyticsManager.queueRewardImpressions(new UsageSession(1, reward, 1700000000000L, 2500));
            idle(300);
        }
        idle(500);
        // Index 0 is the only upload checked: all four sessions arrive together in it rather than
        // as one report per session.
        BackendState.Report upload = backend.state().analyticsEvents.get(0);
        assertEquals("impression", upload.kind);
        JsonArray sessions = upload.body.getAsJsonArray("sessions");
        assertEquals(4, sessions.size());
        JsonObject first = sessions.get(0).getAsJsonObject();
        assertEquals(1, first.get("user_id").getAsLong());
        assertEquals(1, first.get("reward_id").getAsLong());
        assertEquals(2.5, first.get("duration").getAsDouble(), 0);
        Realm realm = Realm.getDefaultInstance();
        // After the upload the queued sessions are removed from Realm.
        assertEquals(0, realm.where(UsageSession.class).count());
        realm.close();
    }
}
