/*
 * Drives Add friends the way a user would: it signs in with a seed token, starts the main screen,
 * and then builds each following activity from the intent the previous screen actually started, so
 * the extras the screens pass each other are exercised too. The static helpers open, search, find
 * and text chain together in that order. search and find idle the looper after acting, so backend
 * replies have filled the list before a test reads it.
 */
package com.zentalio.earthmiles.friends.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add friends from the main screen: the referral code, user search and Facebook friends. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsActivityTest {

    /**
     * Kept so a test can edit the live seed state before the screens load, as the Facebook test
     * does.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
    }

    /** Signs in and opens Add friends from the main screen's toolbar icon. */
    static AddFriendsActivity open(String token) {
        AppTestSupport.signIn(token);
        ActivityMain main = AppTestSupport.startMain();
        main.findViewById(R.id.frameLayoutToolbarHomeIcon).performClick();
        // getNextStartedActivity pops the intent recorded by the toolbar click; it returns null if
        // the click started nothing.
        return Robolectric.buildActivity(AddFriendsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Opens the user search that a tap on an option of Add friends starts. */
    static UserSearchActivity search(AddFriendsActivity screen, int option) {
        screen.findViewById(option).performClick();
        // Built from the intent the option tap started, so whatever that option put in the intent
        // reaches the search screen; the idle lets any load started on create finish.
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle(500);
        return search;
    }

    /** Types a query and presses the keyboard's search key. */
    static RecyclerView find(UserSearchActivity screen, String query) {
        EditText field = (EditText) screen.findViewById(R.id.editTextSearch);
        // Focus, text, then the keyboard's search action, in the order a keyboard would deliver
        // them; the 800 ms idle lets the reply fill the list.
        field.requestFocus();
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(800);
        return (RecyclerView) screen.findViewById(R.id.itemsRecyclerView);
    }

    static String text(RecyclerView list, int position, int id) {
        // getChildAt counts laid-out rows, not adapter positions, so position must be a row
        // currently attached; for the short result lists here, row 0 is item 0.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theReferralCodeIsCopiedAndShared() {
        AddFriendsActivity screen = open("seed-token-alice");
        TextView code = (TextView) screen.findViewById(R.id.textViewReferralCode);
        assertEquals("ALICE1", code.getText().toString());
        code.performClick();
        assertEquals("Referral code ALICE1 copied to clipboard.", AppTestSupport.toastText());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a fragment of the clipboard text is checked, so the wording around the code can
        // change without failing this test.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("with my code ALICE1 "));

        screen.findViewById(R.id.option_invite_friends).performClick();
        idle(800);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share sheet is a chooser whose EXTRA_INTENT holds the target intent; the message
        // text is read from that inner intent.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the assertion message prints the actual share text when the check fails.
        assertTrue(text, text.contains("?pid=android&af_sub1=ui_1") && text.endsWith("sign up: ALICE1"));
    }

    @Test
    public void searchingListsTheMatchingUsersAndARowOpensTheirProfile() {
        AddFriendsActivity screen = open("seed-token-alice");
        // With alice's seed account the Facebook search option's container is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutOptionSearchFB).getVisibility());
        UserSearchActivity search = search(screen, R.id.option_search_earthmiles);
        RecyclerView list = find(search, "carol");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Carol", text(list, 0, R.id.textViewName));
        assertEquals("Manchester", text(list, 0, R.id.textViewUserLocation));
        assertEquals("1,200 em", text(list, 0, R.id.textViewUserEMOrMutualFriends));
        list.getChildAt(0).performClick();
        // The row tap passes Carol's id, 3 in the seed, as the long extra userID; -1 is only the
        // default of this read.
        assertEquals(3L, shadowOf(search).getNextStartedActivity().getLongExtra("userID", -1));
    }

    @Test
    public void noMatchGivesAnEmptyListAndARefusedSearchAToast() {
        UserSearchActivity search = search(open("seed-token-alice"), R.id.option_search_earthmiles);
        find(search, "carol");
        // Searching carol first fills the list, so zero items here shows that a no-match reply
        // clears old rows rather than leaving them.
        assertEquals(0, find(search, "nobody-here").getAdapter().getItemCount());
        // The analytics report reaches the backend asynchronously, so it is waited for with
        // idleUntil before its properties are read.
        idleUntil(() -> AppTestSupport.analyticsReport(backend, "custom_event", "No results found for user search query") != null);
        assertEquals("nobody-here", AppTestSupport.analyticsReport(backend, "custom_event", "No results found for user search query")
                .getAsJsonObject("properties").get("query").getAsString());
        // Swapping in a token the backend rejects makes the next search a refused request, which
        // must still leave the list empty and show the generic error toast.
        EarthmilesApi.saveAuthToken(App.getInstance(), "not-a-token");
        assertEquals(0, find(search, "bob").getAdapter().getItemCount());
        assertTrue(AppTestSupport.toastText().startsWith("Oooops!"));
    }

    @Test
    public void aFacebookUserSeesTheirFacebookFriends() {
        // Editing the backend state gives user 4 a Facebook uid before the screens load;
        // TestBackend.get() restores the seed for the next test, so the change does not carry
        // over.
        backend.state().user(4).facebookUid = "fb-local-4";
        UserSearchActivity search = search(open("seed-token-bob"), R.id.linearLayoutOptionSearchFB);
        // In Facebook mode the query field is hidden and the friend list is already filled without
        // a search.
        assertEquals(View.GONE, search.findViewById(R.id.editTextSearch).getVisibility());
        RecyclerView list = (RecyclerView) search.findViewById(R.id.itemsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dave", text(list, 0, R.id.textViewName));
    }
}
