/*
 * Drives the notifications screen under Robolectric against a shared test backend, signed in as
 * the seeded user alice. open reaches the screen the way a user would, from the main screen's Me
 * tab and toolbar icon, then builds it from the intent that the tap recorded; list, text and tap
 * read or click rows of its RecyclerView. Each test reads or edits backend.state() to set up or
 * check what the server holds, so server changes must be made before open if the first page should
 * show them.
 */
package com.zentalio.earthmiles.notifications.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.views.ActivityMain;
import com.zentalio.earthmiles.views.ActivityPersonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // One backend handle per test; its state() is both the fixture the tests edit and the
        // record they assert on.
        backend = TestBackend.get();
        // Signing in before any screen is built makes every request carry this user's token.
        AppTestSupport.signIn("seed-token-alice");
    }

    /** Opens the notifications from the icon of the Me tab. */
    static NotificationActivity open() {
        ActivityMain main = AppTestSupport.startMain();
        // The Me tab is selected before the toolbar icon is clicked. The icon click only records
        // an intent, which Robolectric does not launch, so the next lines build the screen from
        // that intent by hand.
        main.findViewById(R.id.tab_me).performClick();
        main.findViewById(R.id.frameLayoutToolbarHomeIcon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        // Waits for the first page of notifications to load so callers can read rows right away.
        idle(800);
        return screen;
    }

    static RecyclerView list(NotificationActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.itemsRecyclerView);
    }

    static String text(NotificationActivity screen, int position, int id) {
        // position indexes the laid-out child views, not adapter positions, so it matches the data
        // order only while the list sits at its top.
        return ((TextView) list(screen).getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Taps a row and gives the screen it starts, if any. */
    static Intent tap(NotificationActivity screen, int position) {
        list(screen).getChildAt(position).performClick();
        idle(800);
        // Null when the tap started no screen.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theActiveNotificationsAreListed() {
        NotificationActivity screen = open();
        assertEquals(3, list(screen).getAdapter().getItemCount());
        assertEquals("Dave Stroller", text(screen, 0, R.id.textViewUserName));
        assertEquals("30 minutes ago", text(screen, 0, R.id.textViewTimeCreated));
        assertEquals("Dave Stroller sent you a friend request.", text(screen, 0, R.id.textViewNotificationText));
        assertEquals("New Fitness rewards are in.", text(screen, 2, R.id.textViewNotificationText));
        // Showing the list marks notifications as seen on the server, checked here on the entry at
        // index 1 of the backend's list.
        assertTrue(backend.state().notifications.get(1).hasUserSeen);
    }

    @Test
    public void scrollingAddsTheNextPageAndAFailedPageHidesTheLoadingAndIsAskedForAgain() {
        // Adds 22 notifications to the 3 seeded ones, 25 in all, each created i milliseconds after
        // the epoch. Pages hold ten, so the count goes 10, then 20, then 25 for the last partial
        // page.
        for (int i = 0; i < 22; i++) {
            backend.state().notify(1, "GENERAL", "News " + i, 0).created.setTime(i);
        }
        NotificationActivity screen = open();
        assertEquals(10, list(screen).getAdapter().getItemCount());
        list(screen).scrollToPosition(9);
        idle(800);
        assertEquals(20, list(screen).getAdapter().getItemCount());
        // A token the server refuses makes the third page request fail; the list must stay at 20
        // and the progress indicator must be hidden rather than left showing.
        EarthmilesApi.saveAuthToken(App.getInstance(), "not-a-token");
        list(screen).scrollToPosition(19);
        idle(800);
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
        assertEquals(20, list(screen).getAdapter().getItemCount());
        EarthmilesApi.saveAuthToken(App.getInstance(), "seed-token-alice");
        // After the token is restored, scrolling to the top and back to the end fires the
        // load-more check again for the page that failed.
        list(screen).scrollToPosition(0);
        idle(300);
        list(screen).scrollToPosition(19);
        idle(800);
        assertEquals(25, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void tappingAFriendRequestAcceptsItAndReloadsTheList() {
        NotificationActivity screen = open();
        // Accepting a friend request starts no screen.
        assertNull(tap(screen, 0));
        assertTrue(AppTestSupport.toastText().startsWith("Friend added"));
        assertEquals(Arrays.asList(2L, 3L, 4L), backend.state().user(1).friends);
        // The list reloads after the accept, so the test waits until row 0 shows the new text.
        idleUntil(() -> text(screen, 0, R.id.textViewNotificationText).equals("You and Dave are now friends."));
        assertEquals("You and Dave are now friends.", text(screen, 0, R.id.textViewNotificationText));
    }

    @Test
    public void otherTapsOpenTheDeepLinkOrTheSendersProfileWhenThereIsOne() {
        // Row 0 becomes an accepted request, which opens the sender's profile, and row 1 gets a
        // deep link, which its intent carries as data; tapping row 2 starts nothing.
        backend.state().notifications.get(0).type = "REQUEST_ACCEPTED";
        backend.state().notifications.get(1).deeplink = "emta://open_webpage?url=x";
        NotificationActivity screen = open();
        assertEquals(ActivityPersonInfo.class.getName(), tap(screen, 0).getComponent().getClassName());
        assertEquals("emta://open_webpage?url=x", tap(screen, 1).getDataString());
        assertNull(tap(screen, 2));
    }
}
