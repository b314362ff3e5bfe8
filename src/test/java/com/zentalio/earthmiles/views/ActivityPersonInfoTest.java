/*
 * Drives the profile screen against the test backend as the seeded signed-in user. open builds the
 * activity for a user id and idles so the person loads, and dialog fetches the most recent dialog
 * so a test can press its buttons. One test sends a friend request and checks the toast and the
 * request stored in backend state. A second tap must then show a pending-request dialog instead of
 * sending again. The other test removes a friend through the settings bottom sheet and its
 * confirmation, then checks that the screen closes and the backend list shrinks.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityPersonInfoTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** Opens the profile of a user and waits for the person. */
    static ActivityPersonInfo open(long userId) {
        Intent intent = new Intent(App.getInstance(), ActivityPersonInfo.class).putExtra("userID", userId);
        ActivityPersonInfo screen = Robolectric.buildActivity(ActivityPersonInfo.class, intent).setup().get();
        idle(800);
        return screen;
    }

    /**
     * Returns whatever dialog was shown last, so it must be called right after the action that
     * opens the intended dialog.
     */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addingAFriendSendsARequestOnce() {
        ActivityPersonInfo screen = open(5);
        shadowOf(screen).clickMenuItem(R.id.action_add_friend);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(800);
        assertEquals("Invitation sent successfully", AppTestSupport.toastText());
        // request(1, 5) looks up the stored request from user 1, the signed-in seed user, to user
        // 5.
        assertNotNull(backend.state().request(1, 5));

        // With a request already pending, the same menu item must open a dialog about it rather
        // than send another request.
        shadowOf(screen).clickMenuItem(R.id.action_add_friend);
        assertEquals("Pending Friend Request", dialog().getTitleView().getText().toString());
    }

    @Test
    public void removingAFriendConfirmsAndCloses() {
        ActivityPersonInfo screen = open(2);
        shadowOf(screen).clickMenuItem(R.id.action_user_settings);
        AdapterView<?> sheet = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gridview);
        // Position 0 of the bottom sheet grid is the remove entry; performItemClick fires the item
        // listener as a real tap would.
        sheet.performItemClick(sheet.getChildAt(0), 0, sheet.getItemIdAtPosition(0));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(800);
        assertEquals("Friend removed!", AppTestSupport.toastText());
        assertTrue(screen.isFinishing());
        // Only friend 3 must remain in user 1's list, proving user 2 was removed on the backend
        // and not just on screen.
        assertEquals(Collections.singletonList(3L), backend.state().user(1).friends);
    }
}
