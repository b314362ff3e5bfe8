/*
 * Robolectric tests of the main screen against the shared test backend, signed in as the seeded
 * user with tours turned off. They cover tab, pager and toolbar sync, toolbar and menu navigation,
 * the update prompt, the reward-location picker, the notification badge, first-run tours, the
 * app-rate prompt, the points banner, the survey and start-up registration. Each test starts
 * ActivityMain through start(), acts, then checks views, text gathered by screenText, started
 * intents and the backend's recorded state and analytics reports. later() moves the looper clock
 * forward to reach delayed steps. Two tests change the shared API base URL or token and set it
 * back within the test.
 */
package com.zentalio.earthmiles.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.friends.activities.AddFriendsActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.tour.TourManager;
import com.zentalio.earthmiles.notifications.activities.NotificationActivity;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.settings.ActivitySettings;
import com.zentalio.earthmiles.trackers.activities.TrackingAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.main.navigation.BottomNavigation;
import backend.BackendServer;
import backend.BackendState;
import okhttp3.mockwebserver.MockWebServer;

import static com.zentalio.earthmiles.AppTestSupport.analyticsReport;
import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static com.zentalio.earthmiles.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * Shared server whose state tests change before a start, such as version or points, and read
     * afterwards for answers, devices and reports.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        // Tours are off by default; firstRunToursShowOnceWithTheServersTexts turns them back on.
        TourManager.setTourReset(App.getInstance(), false);
    }

    /** Starts the main screen as the landing starts it and lets its first replies land. */
    private static ActivityController<ActivityMain> start(Intent intent) {
        // setup() runs the activity through create, start and resume, and idle then lets the first
        // replies land.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        idle(800);
        return controller;
    }

    /** Points the REST client at another server, as the api.base.url setting does at start. */
    private static void pointApiAt(String baseUrl) {
        App.apiBaseUrl = baseUrl;
        // Clears the client's static retrofit and apiService fields so they are not reused with
        // the old base URL.
        ReflectionHelpers.setStaticField(EMRESTClientManager.class, "retrofit", null);
        ReflectionHelpers.setStaticField(EMRESTClientManager.class, "apiService", null);
    }

    /** Lets the clock run on by ms (the delayed steps), then the replies they ask for land. */
    private static void later(long ms) {
        // idleFor moves the clock forward, running delayed tasks that fall due; idle(800) then
        // lets the network replies those tasks asked for land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle(800);
    }

    private static int visibility(Activity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** The visible text of the screen, one view per line. */
    static String screenText(View view) {
        // A hidden or gone view adds nothing, and neither do its children, because the recursion
        // stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView adds its text plus a newline, and children follow depth-first. For example, a
        // visible group holding two visible labels "a" and "b" gives "a\nb\n".
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(screenText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static boolean tabSelected(Activity main, int tabId) {
        TextView title = (TextView) BottomNavigation.getBottomBar().getTabWithId(tabId).findViewById(R.id.bb_bottom_bar_title);
        // A tab counts as selected when its title is drawn in the theme accent colour.
        return title.getCurrentTextColor() == main.getResources().getColor(R.color.theme_accent_colour);
    }

    private static String openedScreen(Activity main) {
        // Consumes the next started intent, so repeated calls check successive launches.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsPagerAndToolbarMoveTogether() {
        ActivityMain main = start(new Intent().putExtra("intentTabName", "mepage")).get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // The tab name "mepage" puts the pager on page 4 with the me toolbar shown.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.VISIBLE, visibility(main, R.id.linearLayoutFragmentMeToolbar));
        assertTrue(ActivityMain.pagerAdapter.getCachedFragment(4).getUserVisibleHint());
        String me = screenText(ActivityMain.pagerAdapter.getCachedFragment(4).getView());
        // The gathered text is the failure message, so a mismatch shows what was on screen.
        assertTrue(me, me.contains("Alice Walker") && me.contains("Total: 1,500 em") && me.contains("2 friends"));

        main.findViewById(R.id.tab_search).performClick();
        idle(200);
        // Tapping the search tab moves the pager to page 2 and swaps in the search field; the tap
        // is also reported to analytics.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, visibility(main, R.id.editTextSearch));
        assertEquals(View.GONE, visibility(main, R.id.linearLayoutFragmentMeToolbar));
        assertNotNull(analyticsReport(backend, "custom_event", "Clicked Search tab"));

        // Moving the pager directly also selects the matching rewards tab, and only the fragment
        // on page 1 is marked visible.
        pager.setCurrentItem(1);
        idle(200);
        assertTrue(tabSelected(main, R.id.tab_rewards));
        assertEquals(View.VISIBLE, visibility(main, R.id.reward_location_chooser_layout));
        assertTrue(ActivityMain.pagerAdapter.getCachedFragment(1).getUserVisibleHint());
        assertFalse(ActivityMain.pagerAdapter.getCachedFragment(2).getUserVisibleHint());

        // The tab name "rewarddetail" with data 5 opens the reward detail for reward 5 and leaves
        // the pager on rewards, page 1.
        ActivityMain detail = start(new Intent().putExtra("intentTabName", "rewarddetail").putExtra("intentTabData", 5L)).get();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityRewardDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, next.getLongExtra("reward_id", 0));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void toolbarMenuAndHomeIconOpenTheirScreens() {
        ActivityMain main = start(new Intent()).get();
        // On the default tab the home icon opens add-friends; on the me tab it opens
        // notifications.
        main.findViewById(R.id.frameLayoutToolbarHomeIcon).performClick();
        assertEquals(AddFriendsActivity.class.getName(), openedScreen(main));
        shadowOf(main).clickMenuItem(R.id.action_tracking_app);
        assertEquals(TrackingAppsActivity.class.getName(), openedScreen(main));
        shadowOf(main).clickMenuItem(R.id.action_user_settings);
        assertEquals(ActivitySettings.class.getName(), openedScreen(main));
        shadowOf(main).clickMenuItem(R.id.action_help_centre);
        assertEquals(ActivityHelpCentre.class.getName(), openedScreen(main));

        main.findViewById(R.id.tab_me).performClick();
        idle(200);
        main.findViewById(R.id.frameLayoutToolbarHomeIcon).performClick();
        assertEquals(NotificationActivity.class.getName(), openedScreen(main));
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateAndTheCurrentOneNothing() {
        start(new Intent());
        // The server's version matches the app's here, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // Raising the server version to 2 with force set makes the next start offer the update.
        backend.state().androidVersion.addProperty("version", 2);
        backend.state().androidVersion.addProperty("force", true);
        ActivityMain main = start(new Intent()).get();
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update available", update.getTitleView().getText().toString());
        assertEquals("A newer version of the app is available.",
                ((TextView) update.getCustomView().findViewById(R.id.textViewAlertMessage)).getText().toString());
        // When forced, the negative button is hidden so the update can't be dismissed.
        assertEquals(View.GONE, update.getActionButton(DialogAction.NEGATIVE).getVisibility());
        update.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming opens the store page for this app's package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardLocationChooserSavesThePickAndItsLabelFollows() {
        ActivityMain main = start(new Intent()).get();
        TextView label = (TextView) main.findViewById(R.id.rewardLocationTextView);
        // London is the seeded user's current reward location.
        assertEquals("London", label.getText().toString());

        main.findViewById(R.id.reward_location_chooser_layout).performClick();
        // The progress indicator shows while locations load and hides once they have arrived.
        assertEquals(View.VISIBLE, visibility(main, R.id.linearLayoutProgressIndicator));
        idle(800);
        assertEquals(View.GONE, visibility(main, R.id.linearLayoutProgressIndicator));
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 is Manchester, whose id is 2 on the server.
        picker.setSelectedIndex(1);
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        idle(1500);

        assertEquals(Long.valueOf(2), backend.state().userByToken("seed-token-alice").rewardLocationId);
        assertEquals("Location preference saved", toastText());
        // The label and the analytics report update after the toast, so the test waits for both.
        idleUntil(() -> "Manchester".equals(label.getText().toString())
                && analyticsReport(backend, "custom_event", "Updated location preference") != null);
        assertEquals("Manchester", label.getText().toString());
        assertEquals("Manchester", analyticsReport(backend, "custom_event", "Updated location preference").getAsJsonObject("properties").get("name").getAsString());
    }

    @Test
    public void meTabShowsTheUnreadNotificationCount() {
        ActivityMain main = start(new Intent()).get();
        main.findViewById(R.id.tab_me).performClick();
        idle(200);
        TextView badge = (TextView) main.findViewById(R.id.notificationBadgeCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows the seeded unread count of 3, and it hides again on the news tab.
        assertEquals("3", badge.getText().toString());
        main.findViewById(R.id.tab_news).performClick();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void firstRunToursShowOnceWithTheServersTexts() {
        // Turns tours back on so this start shows them from the first step.
        TourManager.setTourReset(App.getInstance(), true);
        ActivityMain main = start(new Intent()).get();
        View decor = main.getWindow().getDecorView();
        assertTrue(screenText(decor).contains("Your activity and friends live here."));

        main.findViewById(R.id.tab_me).performClick();
        idle(800);
        assertTrue(screenText(decor).contains("Spend your em on rewards here."));

        main.findViewById(R.id.tab_rewards).performClick();
        idle(800);
        assertTrue(screenText(decor).contains("Pick where you want rewards."));
        ViewGroup window = (ViewGroup) decor;
        // Sends an ACTION_UP at the bottom-left corner to the last child of the decor view, which
        // is drawn on top; this moves the rewards tour on to its next text.
        window.getChildAt(window.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, decor.getHeight() - 1, 0));
        idle(800);
        assertTrue(screenText(decor).contains("Tap a reward to see more."));

        // A second start shows none of the tour texts already seen.
        ActivityMain again = start(new Intent()).get();
        String text = screenText(again.getWindow().getDecorView());
        assertFalse(text.contains("Your activity and friends live here."));
        assertFalse(text.contains("Pick where you want rewards."));
    }

    @Test
    public void appRatePromptShowsAndATapIsLogged() {
        ActivityMain main = start(new Intent()).get();
        // The app-rate prompt appears only after a delay; 15 s of clock is enough.
        later(15000);
        View prompt = main.findViewById(android.R.id.content).findViewWithTag("discreetapprate");
        assertTrue(screenText(prompt).contains("rate"));
        prompt.performClick();
        idle(800);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertNotNull(analyticsReport(backend, "custom_event", "Clicked Review App"));
    }

    @Test
    public void pointsBannerShowsTheNotificationOnce() {
        // The seeded total is 1,500 em, so setting last-seen to 1380 makes the banner report 1500
        // − 1380 = 120 em.
        backend.state().userByEmail("alice@example.com").pointsLastSeen = 1380;
        AppTestSupport.signIn("seed-token-alice");
        ActivityController<ActivityMain> controller = start(new Intent());
        later(1000);
        View decor = controller.get().getWindow().getDecorView();
        assertTrue(screenText(decor).contains("You earned 120 em\nsince your last visit. Keep it up!"));
        assertNotNull(analyticsReport(backend, "custom_event", "Shown welcome notification"));

        controller.pause().resume();
        later(1000);
        // Splitting around the phrase gives 2 parts only when it appears once, so pause and resume
        // do not show the banner again.
        assertEquals(2, screenText(decor).split("You earned 120 em").length);
    }

    @Test
    public void surveyAnswerIsSentAndTheBonusLands() {
        ActivityMain main = start(new Intent()).get();
        later(1000);
        View decor = main.getWindow().getDecorView();
        assertTrue(screenText(decor).contains("Answer one quick question and earn 10 em!"));
        // The snackbar's action opens the survey question.
        decor.findViewById(R.id.sb__action).performClick();
        idle(200);
        assertTrue(screenText(decor).contains("How often do you exercise?"));

        // The view tagged input_2 holds the free-text answer field and its send button.
        View other = decor.findViewWithTag("input_2");
        other.findViewById(R.id.btnSurveySendOther).performClick();
        // Sending with the field empty records no answer on the server.
        idle(500);
        assertTrue(backend.state().surveyAnswers.isEmpty());

        ((EditText) other.findViewById(R.id.editTextSurveyOther)).setText("Swimming");
        other.findViewById(R.id.btnSurveySendOther).performClick();
        idle(1500);
        assertEquals("Thank you, enjoy your bonus earthmiles!", toastText());
        BackendState.Answer answer = backend.state().surveyAnswers.get(0);
        // The free-text answer is sent as option 13, and the bonus moves the points from 1500 to
        // 1510.
        assertEquals(13, answer.optionId);
        assertEquals("Swimming", answer.other);
        assertEquals(1510.0, backend.state().userByToken("seed-token-alice").points, 0);
        // Answering the survey leaves the stored token as it was.
        assertEquals("seed-token-alice", EarthmilesApi.getStoredAuthToken());
    }

    @Test
    public void startRegistersTheDeviceAndReportsInstalledAppsOnce() {
        ActivityController<ActivityMain> main = start(new Intent());
        // A full stop and start cycle runs start-up a second time.
        main.pause().stop().start().resume();
        idle(800);
        // One device is registered, for user 1, and a single installed-apps report is sent despite
        // the second start.
        assertEquals(1L, backend.state().devices.get(0).userId);
        assertTrue(backend.state().userByToken("seed-token-alice").sentAllInstalledApps);
        assertEquals(1, backend.state().reports.size());
    }

    @Test
    public void badgeIsResetWhenTheCountCannotBeFetched() throws Exception {
        ActivityController<ActivityMain> main = start(new Intent().putExtra("intentTabName", "mepage"));
        TextView badge = (TextView) main.get().findViewById(R.id.notificationBadgeCount);
        assertEquals(View.VISIBLE, badge.getVisibility());

        String apiUrl = App.apiBaseUrl;
        // Starting and then shutting down the server leaves a URL where nothing listens, so every
        // fetch fails to connect.
        MockWebServer gone = new MockWebServer();
        gone.start();
        gone.shutdown();
        try {
            pointApiAt(gone.url("/api/v1/").toString());
            // Resuming fetches the unread count again, and this time the fetch fails.
            main.pause().resume();
            idle(800);
        } finally {
            // Restored in finally so later tests reach the test backend even if a step throws.
            pointApiAt(apiUrl);
        }
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void locationPickerOpensAgainAfterARefusedFetch() {
        ActivityMain main = start(new Intent()).get();
        // The server refuses this token, so the location fetch fails and no picker opens.
        EarthmilesApi.saveAuthToken(App.getInstance(), "expired-token");
        main.findViewById(R.id.reward_location_chooser_layout).performClick();
        idle(800);
        assertNull(ShadowDialog.getLatestDialog());

        // With the real token back, the same tap opens the picker, showing that the refused fetch
        // left the chooser usable.
        EarthmilesApi.saveAuthToken(App.getInstance(), "seed-token-alice");
        main.findViewById(R.id.reward_location_chooser_layout).performClick();
        idle(800);
        assertEquals("Set your location", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }
}
