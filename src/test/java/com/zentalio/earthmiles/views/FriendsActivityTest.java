/*
 * Tests the friends list reached from the friends count on the Me tab of the main screen, against
 * the test backend. open walks that path, checks the started intent carries user id 1, and builds
 * the list screen. One test checks the two seeded friends in order. The other adds twenty friends
 * and checks paging: ten items per page and the next page appended on scroll without jumping to
 * the top. A page that fails on a bad token must hide the loading row, leave the list unchanged,
 * and load on a later scroll.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** Opens Alice's friends from the friends count of her Me page. */
    static FriendsActivity open() {
        ActivityMain main = AppTestSupport.startMain();
        main.findViewById(R.id.tab_me).performClick();
        idle(800);
        // Page 4 of the view pager is the Me fragment selected by the tab click above; its friends
        // count opens the list.
        AppTestSupport.page(main.getFragmentManager(), R.id.viewPager, 4).getView().findViewById(R.id.textViewFriendsCount).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A default of -1 makes a missing extra fail the check, since 1 is the signed-in seed
        // user's id.
        assertEquals(1L, next.getLongExtra(FriendsActivity.USER_ID_KEY, -1));
        FriendsActivity screen = Robolectric.buildActivity(FriendsActivity.class, next).setup().get();
        idle(800);
        return screen;
    }

    @Test
    public void theFriendsCountListsTheFriends() {
        RecyclerView list = (RecyclerView) open().findViewById(R.id.itemsRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
        assertEquals("Carol", ((TextView) list.getChildAt(1).findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void scrollingAddsTheNextPageInPlaceAndAFailedPageHidesTheLoadingAndIsAskedForAgain() {
        // Ids 10 to 29 add twenty friends to the two seeded ones, 22 in all, so with ten per page
        // the list grows 10, 20, 22.
        for (long id = 10; id < 30; id++) {
            BackendState.User friend = new BackendState.User();
            friend.id = id;
            friend.firstName = "Friend" + id;
            backend.state().users.add(friend);
            backend.state().user(1).friends.add(id);
        }
        FriendsActivity screen = open();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.itemsRecyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        idle(800);
        assertEquals(20, list.getAdapter().getItemCount());
        // A first visible position above 0 shows the new items were appended without resetting the
        // scroll position.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // An invalid token makes the next page request fail on the backend while the items already
        // shown stay.
        EarthmilesApi.saveAuthToken(App.getInstance(), "not-a-token");
        list.scrollToPosition(19);
        idle(800);
        // After the failure the progress row must be hidden and no items added.
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
        assertEquals(20, list.getAdapter().getItemCount());
        EarthmilesApi.saveAuthToken(App.getInstance(), "seed-token-alice");
        // Scrolling to the top and back down retries the failed page once the real token is
        // restored, bringing in the last two friends.
        list.scrollToPosition(0);
        idle(300);
        list.scrollToPosition(19);
        idle(800);
        assertEquals(22, list.getAdapter().getItemCount());
    }
}
