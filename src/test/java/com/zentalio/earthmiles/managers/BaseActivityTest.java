/*
 * Tests dialogs and messages reached from two screens, tracking apps and settings: the help-ticket
 * dialog, the manual sync preference and the timed square message. Each test signs in as the seed
 * user behind seed-token-alice, sets the tour reset flag to false, and builds a screen. It then
 * works the MaterialDialog that Robolectric reports as the most recently shown and checks what
 * reached the backend replacement's state and which toast appeared.
 */
package com.zentalio.earthmiles.managers;

import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.tour.TourManager;
import com.zentalio.earthmiles.settings.ActivitySettings;
import com.zentalio.earthmiles.trackers.activities.TrackingAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        TourManager.setTourReset(App.getInstance(), false);
    }

    /**
     * ShadowDialog tracks the last dialog shown; the cast throws ClassCastException if that dialog
     * is not a MaterialDialog.
     */
    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static ActivitySettings openSettings() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        idle(300);
        return settings;
    }

    @Test
    public void helpTicketIsSentOnlyWithText() {
        TrackingAppsActivity trackers = Robolectric.buildActivity(TrackingAppsActivity.class).setup().get();
        idle(500);
        trackers.findViewById(R.id.helpticket_from_tracking_app_btn).performClick();
        MaterialDialog dialog = latestDialog();
        assertEquals("Get in touch!", dialog.getTitleView().getText().toString());
        EditText text = (EditText) dialog.getCustomView().findViewById(R.id.helpticket_text);
        // Whitespace alone keeps Send disabled, so the enable check ignores surrounding spaces.
        text.setText("   ");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        text.setText("My steps from Tuesday are missing");
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle(1000);

        assertEquals("My steps from Tuesday are missing", backend.state().helpTickets.get(0).comment);
        // The ticket belongs to user 1, the account setUp signs in.
        assertEquals(1L, backend.state().helpTickets.get(0).userId);
        assertEquals("Message sent. We will get in touch shortly!", AppTestSupport.toastText());
    }

    @Test
    public void aRejectedHelpTicketIsNotShownAsSent() {
        TrackingAppsActivity trackers = Robolectric.buildActivity(TrackingAppsActivity.class).setup().get();
        idle(500);
        // The token is replaced after the screen has loaded, so only the ticket request meets the
        // rejection.
        EarthmilesApi.saveAuthToken(App.getInstance(), "expired-token");
        trackers.findViewById(R.id.helpticket_from_tracking_app_btn).performClick();
        MaterialDialog dialog = latestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.helpticket_text)).setText("My steps are missing");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle(1000);

        // A refused send must store no ticket and show the connection error toast instead of the
        // sent message.
        assertTrue(backend.state().helpTickets.isEmpty());
        assertEquals("Oooops! Something went wrong - please check your internet connection.", AppTestSupport.toastText());
    }

    @Test
    public void manualSyncRunsOnSyncNowOnlyAndShowsTheServersMessage() {
        ActivitySettings settings = openSettings();
        // The preference fragment is found through its container id, and prefForceManualSync is
        // the key of the sync row.
        Preference row = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragmentContainer))
                .findPreference("prefForceManualSync");
        // Calling the click listener directly skips laying out the preference list; choosing the
        // negative button must send no sync request.
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        idle(500);
        assertTrue(backend.state().syncRequests.isEmpty());

        row.getOnPreferenceClickListener().onPreferenceClick(row);
        assertEquals("Sync Now", latestDialog().getActionButton(DialogAction.POSITIVE).getText().toString());
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(1000);
        // Exactly one request, for user 1; a second entry would mean the dismissed first dialog
        // also triggered a sync.
        assertEquals(Collections.singletonList(1L), backend.state().syncRequests);
        MaterialDialog reply = latestDialog();
        assertEquals("Sync requested", reply.getTitleView().getText().toString());
        // The count of connected apps comes from the server's reply for this user, 1 in the seed.
        assertEquals("We have asked your 1 connected app for your latest activity.",
                ((TextView) reply.getCustomView().findViewById(R.id.textViewAlertMessage)).getText().toString());
    }

    @Test
    public void squareMessageShowsThenGoes() {
        ActivitySettings settings = openSettings();
        settings.showSquareMessage("Synced!", 3000);
        TextView message = (TextView) settings.findViewById(R.id.textViewSquareMessage);
        assertEquals("Synced!", message.getText().toString());
        assertTrue(message.isShown());
        // idleFor advances Robolectric's clock by the same 3000 ms passed to showSquareMessage,
        // which runs the delayed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(message.isShown());
    }
}
