/*
 * Exercises the profile edit screen, built fresh for each test after signing in as alice, against
 * the test backend. Field edits go through answer, which taps a row, types into the MaterialDialog
 * that row opens and confirms it. Results are checked in three places: alice's record on the
 * server, the screen's text views and, for Done, the Person cached in Realm. message tells a
 * dialog left open with an error apart from one that closed, which is how refusals are asserted.
 */
package com.zentalio.earthmiles.profile.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.views.BaseWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.BackendState;
import io.realm.Realm;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAboutUserEditTest {

    private BackendServer backend;

    /**
     * The backend's own record for the signed-in user, so assertions see what the server stored
     * rather than what the screen shows.
     */
    private BackendState.User alice;

    private ActivityAboutUserEdit edit;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        alice = backend.state().userByToken("seed-token-alice");
        edit = Robolectric.buildActivity(ActivityAboutUserEdit.class).setup().get();
    }

    /** Taps the view, types the text into the dialog it opens and presses the positive button. */
    private MaterialDialog answer(int viewId, String text) {
        edit.findViewById(viewId).performClick();
        // Assumes the tap opened a MaterialDialog as the latest dialog; the cast fails otherwise.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.editTextAlertInput)).setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle(1000);
        // The dialog is returned even if it has closed, so callers can still ask message whether
        // an error is showing.
        return dialog;
    }

    private String text(int viewId) {
        return ((TextView) edit.findViewById(viewId)).getText().toString();
    }

    /** The red message the dialog shows, or null while it is hidden. */
    private static String message(MaterialDialog dialog) {
        TextView message = (TextView) dialog.getCustomView().findViewById(R.id.textViewAlertMessage);
        // Non-null only while the dialog is still open with its message visible, so a refusal
        // reads as text and a success as null.
        return dialog.isShowing() && message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    @Test
    public void doneSavesTheProfileAndKeepsFeedSharing() {
        assertEquals("Alice", text(R.id.editTextFirstName));
        ((EditText) edit.findViewById(R.id.editTextFirstName)).setText("Alicia");
        edit.findViewById(R.id.buttonDone).performClick();
        idle(1000);
        assertEquals("Alicia", alice.firstName);
        // Saving the name must leave the feed sharing flag true on the server rather than
        // resetting it.
        assertTrue(alice.shareActivitiesWithNonfriends);
        // The Realm copy and the toast are checked only once the screen is finishing, after the
        // save has come back.
        idleUntil(() -> edit.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        assertEquals("Alicia", EarthmilesApi.getPerson(realm).getFirstName());
        // The Realm instance opened for the read is closed here.
        realm.close();
        assertEquals("Profile updated!", AppTestSupport.toastText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void changeEmailShowsTheNewEmail() {
        answer(R.id.textViewEmail, "alice.new@example.com");
        assertEquals("alice.new@example.com", alice.email);
        assertEquals("alice.new@example.com", text(R.id.textViewEmail));
    }

    @Test
    public void refusedEmailShowsTheServerErrorInTheDialog() {
        MaterialDialog dialog = answer(R.id.textViewEmail, "not-an-email");
        assertEquals("Please enter a valid email address.", message(dialog));
        // The server kept the old address after refusing the new one.
        assertEquals("alice@example.com", alice.email);
    }

    @Test
    public void referralCodeSavesTheReferrerOnTheFirstTap() {
        // The code is typed with spaces around it and is still accepted as Bob's. On success the
        // row switches from the prompt to the referrer's name.
        answer(R.id.textViewReferralPreText, " BOB2 ");
        idleUntil(() -> "Bob Runner".equals(text(R.id.textViewReferralName)));
        assertEquals(Long.valueOf(2), alice.referrerId);
        assertEquals("Referred by", text(R.id.textViewReferralPreText));
        assertEquals("Bob Runner", text(R.id.textViewReferralName));
    }

    @Test
    public void refusedReferralIsNotShownAsSaved() {
        MaterialDialog dialog = answer(R.id.textViewReferralPreText, "ALICE1");
        // The refusal can arrive after the first idle, so the test waits until the dialog shows
        // it.
        idleUntil(() -> message(dialog) != null);
        assertNull(alice.referrerId);
        assertEquals("You can't use your own referral code.", message(dialog));
        // The row still shows the prompt, not "Referred by".
        assertEquals("Got a referral code?", text(R.id.textViewReferralPreText));
    }

    @Test
    public void deleteAccountOpensTheBackendPage() {
        edit.findViewById(R.id.deleteMyAccount).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(BaseWebView.class.getName(), intent.getComponent().getClassName());
        // The link is the API base URL plus the delete path, with the signed-in token as a query
        // parameter.
        assertEquals(App.apiBaseUrl + "accounts/delete-my-account/?token=seed-token-alice", intent.getStringExtra("link"));
    }
}
