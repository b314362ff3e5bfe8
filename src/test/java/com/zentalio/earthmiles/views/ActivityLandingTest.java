/*
 * Robolectric tests of the landing screen's flows against the shared test backend. They cover
 * email sign-in, the stored-token check, form validation, sign-up with about-me details and a
 * referral, Facebook and Google sign-in, password reset and deep-link routing. Most tests start
 * ActivityLanding through launch(), which idles long enough for the token check and the welcome
 * animations. The test then presses views, idles for replies, and inspects the started intents,
 * the latest MaterialDialog and the backend state. getNextStartedActivity consumes the
 * started-intent queue in order, so successive calls read successive screens. The stored auth
 * token in EarthmilesApi links client and server: assertions find the signed-in user by it.
 */
package com.zentalio.earthmiles.views;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.tour.TourManager;
import com.zentalio.earthmiles.profile.activities.ActivityAboutUserSignUp;
import com.zentalio.earthmiles.trackers.activities.TrackingAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLandingTest {

    /**
     * Shared server whose state the tests read to check users, tokens and password resets the app
     * caused.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
    }

    @Test
    public void emailSignInOpensTheMainScreen() {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        idle(300);
        // Switches the welcome view to the sign-in form before its fields are filled.
        landing.findViewById(R.id.textViewChangeFragment).performClick();
        idle(300);
        ((EditText) landing.findViewById(R.id.editTextEmail)).setText("alice@example.com");
        ((EditText) landing.findViewById(R.id.editTextPassword)).setText("alice-pass");
        landing.findViewById(R.id.buttonLogin).performClick();
        idle(1500);
        // Sign-in reply and navigation may take longer than the fixed idle, so the test waits
        // until the landing finishes.
        idleUntil(() -> landing.isFinishing());
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // The stored token is the one the server issued for this login, so looking it up in
        // backend state proves it belongs to alice.
        assertEquals("alice@example.com", backend.state().userByToken(EarthmilesApi.getStoredAuthToken()).email);
    }

    @Test
    public void aStoredTokenOpensTheMainScreenAndARefusedOneShowsTheWelcome() {
        // A token known to the seed data sends the landing straight on to the main screen.
        EarthmilesApi.saveAuthToken(App.getInstance(), "seed-token-alice");
        assertEquals(ActivityMain.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());

        // The server refuses an unknown token, so the landing clears the stored token to "" and
        // stays on the welcome views.
        EarthmilesApi.saveAuthToken(App.getInstance(), "a-token-the-server-never-gave");
        ActivityLanding landing = launch();
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertEquals("", EarthmilesApi.getStoredAuthToken());
        for (int id : new int[]{R.id.fragmentContainer, R.id.linearLayoutSocialButtons, R.id.textViewChangeFragment}) {
            assertEquals(View.VISIBLE, landing.findViewById(id).getVisibility());
        }
    }

    @Test
    public void emptyFieldsAreAskedForAndAWrongPasswordShowsUhh() {
        ActivityLanding landing = signInForm();
        landing.findViewById(R.id.buttonLogin).performClick();
        // With both fields empty the "Hmm..." dialog is already shown before any idle.
        assertEquals("Hmm...", title());
        type(landing, R.id.editTextEmail, "alice@example.com");
        type(landing, R.id.editTextPassword, "not-alices-pass");
        landing.findViewById(R.id.buttonLogin).performClick();
        idle(1000);
        // A wrong password gets the server's refusal as the "Uhh..." dialog, and no token is
        // stored or screen opened.
        assertEquals("Uhh...", title());
        assertEquals("", EarthmilesApi.getStoredAuthToken());
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void signUpRegistersTheAboutMeDetailsThenOpensMainAndTrackers() {
        ActivityLanding landing = launch();
        type(landing, R.id.editTextFullName, "Bob Newby");
        landing.findViewById(R.id.editTextFullName).requestFocus();
        landing.findViewById(R.id.editTextEmail).requestFocus();
        type(landing, R.id.editTextEmail, "newby@example.com");
        type(landing, R.id.editTextPassword, "newby-pass");
        idle(500);
        landing.findViewById(R.id.buttonSignUp).performClick();
        idle(1000);
        // Builds the about-me screen from the intent that the sign-up reply started.
        ActivityAboutUserSignUp about = Robolectric.buildActivity(ActivityAboutUserSignUp.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        type(about, R.id.editTextBio, "New to running");
        // Opens the referral dialog; entering "alice1" and confirming sets the referrer, stored as
        // user id 1 on the server.
        about.findViewById(R.id.textViewReferralPreText).performClick();
        ((EditText) dialog().getCustomView().findViewById(R.id.editTextAlertInput)).setText("alice1");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(1000);
        about.findViewById(R.id.btnDone).performClick();
        idle(1500);
        // Waits until the about screen has started its next screens, since registration and
        // navigation can outlast the fixed idle.
        idleUntil(() -> shadowOf(about).peekNextStartedActivity() != null);

        BackendState.User user = backend.state().userByEmail("newby@example.com");
        // The test never picks a gender, yet "male" is expected as the value that gets registered.
        assertEquals("male", user.gender);
        assertEquals("New to running", user.description);
        assertEquals(Long.valueOf(1), user.referrerId);
        assertEquals(user.id, backend.state().userByToken(EarthmilesApi.getStoredAuthToken()).id);
        // Trackers are started first and main second; two reads of the queue check that order.
        assertEquals(TrackingAppsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ActivityMain.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpWithATakenEmailIsRefused() {
        ActivityLanding landing = launch();
        type(landing, R.id.editTextFullName, "Another Bob");
        type(landing, R.id.editTextEmail, "bob@example.com");
        type(landing, R.id.editTextPassword, "bob-pass-2");
        landing.findViewById(R.id.buttonSignUp).performClick();
        idle(1000);
        assertEquals("This email is taken by another account.",
                ((TextView) dialog().getCustomView().findViewById(R.id.textViewAlertMessage)).getText().toString());
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void facebookWithoutAnAccountSignsUpWithTheFacebookIdentity() {
        ActivityLanding landing = launch();
        landing.findViewById(R.id.buttonFacebook).performClick();
        idle(1000);
        // The check on dialog() comes first because title() would fail while no dialog exists yet.
        idleUntil(() -> dialog() != null && "Getting started!".equals(title()));
        assertEquals("Getting started!", title());
        // Confirming "Getting started!" opens about-me with signupInput "facebook", so the account
        // is then created from the Facebook identity.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent aboutMe = shadowOf(landing).getNextStartedActivity();
        assertEquals("facebook", aboutMe.getStringExtra("signupInput"));
        ActivityAboutUserSignUp about = Robolectric.buildActivity(ActivityAboutUserSignUp.class, aboutMe).setup().get();
        about.findViewById(R.id.btnDone).performClick();
        idle(1500);

        // The email, uid and birthday come from the Facebook identity available in the test
        // environment.
        BackendState.User user = backend.state().userByEmail("fb.local.user@example.com");
        assertEquals("fb-local-1", user.facebookUid);
        assertEquals("1990-1-31", user.birthday);
        assertEquals(user.id, backend.state().userByToken(EarthmilesApi.getStoredAuthToken()).id);
    }

    @Test
    public void googleWithALinkedAccountOpensTheMainScreen() {
        ActivityLanding landing = launch();
        landing.findViewById(R.id.buttonGoogle).performClick();
        // The Google button starts a picker for a result. Building SignInHubActivity from that
        // intent yields a result, and receiveResult hands it back to the landing as a real return
        // would.
        Intent picker = shadowOf(landing).getNextStartedActivityForResult().intent;
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, picker).setup().get();
        shadowOf(landing).receiveResult(picker, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        idle(1500);
        idleUntil(() -> landing.isFinishing());
        assertEquals(ActivityMain.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        // The returned Google identity is already linked to this seeded account, so sign-in needs
        // no sign-up step.
        assertEquals("local.user@example.com", backend.state().userByToken(EarthmilesApi.getStoredAuthToken()).email);
    }

    @Test
    public void forgotPasswordSendsTheResetAndOkayClosesTheScreen() {
        ActivityLanding landing = signInForm();
        landing.findViewById(R.id.textViewForgotPassword).performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        type(forgot, R.id.editTextEmail, "bob@example.com");
        forgot.findViewById(R.id.submitButton).performClick();
        idle(1000);
        assertEquals("An email has been sent!", title());
        // Exactly one reset request was recorded, for the typed address.
        assertEquals(Collections.singletonList("bob@example.com"), backend.state().passwordResets);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void eachDeepLinkHasItsOneScreenAndVouchersOpensThatTab() {
        // Each row pairs a deep link with the one activity the manifest resolves it to. The
        // vouchers and rewarddetail links both go through the landing.
        String[][] links = {
                {"emta://vouchers", ActivityLanding.class.getName()},
                {"emta://rewarddetail?rewardid=2", ActivityLanding.class.getName()},
                {"emta://open_webpage?url=x", BaseWebView.class.getName()},
                {"emta://strava?code=c", TrackingAppsActivity.class.getName()}};
        for (String[] link : links) {
            List<ResolveInfo> screens = App.getInstance().getPackageManager()
                    .queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])), 0);
            // The link itself is the failure message, so a broken entry names itself.
            assertEquals(link[0], 1, screens.size());
            assertEquals(link[0], link[1], screens.get(0).activityInfo.name);
        }

        // Signs in so that the landing routes each deep link on to the main screen.
        EarthmilesApi.saveAuthToken(App.getInstance(), "seed-token-alice");
        Intent detail = shadowOf(launch(new Intent(Intent.ACTION_VIEW, Uri.parse(links[1][0])))).getNextStartedActivity();
        // rewardid=2 in the query reaches main as intentTabData 2.
        assertEquals(2L, detail.getLongExtra("intentTabData", -1L));
        Intent vouchers = shadowOf(launch(new Intent(Intent.ACTION_VIEW, Uri.parse(links[0][0])))).getNextStartedActivity();
        // With true, first-run tours show, as ActivityMainTest checks; false keeps them from
        // starting here.
        TourManager.setTourReset(App.getInstance(), false);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, vouchers).setup().get();
        // The vouchers link selects pager page 3.
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    @Test
    public void aDeepLinkWithNoHostOrAnUnreadableRewardIdStillOpensTheMainScreen() {
        EarthmilesApi.saveAuthToken(App.getInstance(), "seed-token-alice");
        // "emta:news" has no host, yet main still opens, with no tab name.
        Intent hostless = shadowOf(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("emta:news")))).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), hostless.getComponent().getClassName());
        assertNull(hostless.getStringExtra("intentTabName"));
        // "soon" is not a number, so no reward id is passed and the extra reads as its default -1.
        Intent noId = shadowOf(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("emta://rewarddetail?rewardid=soon")))).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), noId.getComponent().getClassName());
        assertEquals(-1L, noId.getLongExtra("intentTabData", -1L));
    }

    /** Starts the landing and lets a token check answer and the welcome animations (about 3.5 s) run. */
    private static ActivityLanding launch() {
        return launch(new Intent());
    }

    /** Starts the landing with the intent, as launch() does. */
    private static ActivityLanding launch(Intent intent) {
        // An empty Intent() gives a plain start; deep-link tests pass ACTION_VIEW intents instead.
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class, intent).setup().get();
        // Lets the token-check reply land before animations are timed.
        idle(1000);
        // Runs the main looper 4 s ahead, past the welcome animations, so the welcome views are in
        // their final state.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return landing;
    }

    /** The welcome screen switched to the sign-in form. */
    private static ActivityLanding signInForm() {
        ActivityLanding landing = launch();
        // Switches the welcome view to the sign-in form; the following 2 s idle lets the switch
        // animation finish.
        landing.findViewById(R.id.textViewChangeFragment).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return landing;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static MaterialDialog dialog() {
        // Returns null when no dialog has been shown; the cast assumes that any dialog shown is a
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String title() {
        // Throws if no dialog is showing, so callers wait for one first.
        return dialog().getTitleView().getText().toString();
    }
}
