/*
 * Robolectric tests of the News page of the main screen, run against the test backend with a
 * seeded user signed in before each test. The static helpers find the News fragment as page 0 of
 * the main pager, then reach its Buzz or Banter child page by pager tag. They read a list's rows
 * only after scrolling them into sight, and they are public so other tests can reach the same
 * views. The tests cover tab tinting, newest-first order, pull-to-refresh with a good and a
 * refused token, loading the next page on scroll, and the empty state whose button restarts the
 * main screen.
 */
package app.feeds.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The News page: its Buzz and Banter tabs and their lists. */
@RunWith(RobolectricTestRunner.class)
public class FeedsHomeFragmentTest {

    /**
     * Kept from setUp so a test can edit the backend's state before the screen starts or between
     * refreshes.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // The backend is fetched before signing in, because signIn waits for the person to be
        // fetched from it.
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** The News page (position -1) or the view of its feed at a position (0 Buzz, 1 Banter). */
    public static View feedPage(ActivityMain main, int position) {
        // The News fragment is looked up by the main pager's tag for position 0, so it exists only
        // once the main screen has built that page.
        android.app.Fragment news = AppTestSupport.page(main.getFragmentManager(), R.id.viewPager, 0);
        // A negative position gives the News page's own view, which holds the tab strip; for
        // example, -1 gives the tabs and 1 gives the Banter list page.
        return position < 0 ? news.getView() : AppTestSupport.page(news.getChildFragmentManager(), R.id.news_pager, position).getView();
    }

    /** The row at a position of a feed page's list, scrolled into sight. */
    public static View row(View page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.itemsRecyclerView);
        // The list binds view holders only for rows on screen, so it scrolls first and then idles
        // to let layout run; for a row that is still unbound, the lookup below returns null and
        // the call fails.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View page) {
        // Counts the adapter's items, so rows that are not yet laid out are included.
        return ((RecyclerView) page.findViewById(R.id.itemsRecyclerView)).getAdapter().getItemCount();
    }

    public static String rowText(View page, int position, int viewId) {
        return ((TextView) row(page, position).findViewById(viewId)).getText().toString();
    }

    /** Adds a Team post to the backend. */
    public static BackendState.Feed teamPost(BackendServer backend, long id, Date created) {
        // The post goes straight into the backend's state, so the app shows it only after it next
        // fetches the feed.
        BackendState.Feed post = new BackendState.Feed();
        post.id = id;
        post.feedType = "ADMIN POST";
        // For example, id 900 gives "Post 900", the text the refresh test expects at the top.
        post.text = "Post " + id;
        post.created = created;
        backend.state().feeds.add(post);
        return post;
    }

    @Test
    public void theTabsAreBuzzAndBanterAndTheSelectedOneIsTinted() {
        ActivityMain main = startMain();
        // The strip's first child holds the tab labels in order: Buzz at 0, Banter at 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) feedPage(main, -1).findViewById(R.id.news_tabs)).getChildAt(0);
        TextView buzz = (TextView) tabs.getChildAt(0), banter = (TextView) tabs.getChildAt(1);
        assertEquals("Buzz", buzz.getText().toString());
        assertEquals("Banter", banter.getText().toString());
        int accent = ContextCompat.getColor(main, R.color.theme_accent_colour);
        assertEquals(accent, buzz.getCurrentTextColor());
        ((ViewPager) feedPage(main, -1).findViewById(R.id.news_pager)).setCurrentItem(1);
        // Gives the page change and the tab recolouring time to run on the main looper.
        idle(500);
        assertEquals(accent, banter.getCurrentTextColor());
        // After the switch, the tab that is no longer selected takes the unfocused colour.
        assertEquals(ContextCompat.getColor(main, R.color.theme_nav_unfocused_colour), buzz.getCurrentTextColor());
    }

    /**
     * Runs with a 1200dp screen height qualifier.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void buzzAndBanterListTheirItemsNewestFirst() {
        ActivityMain main = startMain();
        View buzz = feedPage(main, 0);
        // Two Buzz items and three Banter items come from the backend's seeded data; rows are
        // expected newest first.
        assertEquals(2, count(buzz));
        assertEquals("Welcome to the new season of rewards!", rowText(buzz, 0, R.id.textViewFeedText));
        assertEquals("New: 20% off running shoes at Stride Shop.", rowText(buzz, 1, R.id.textViewFeedText));
        View banter = feedPage(main, 1);
        assertEquals(3, count(banter));
        assertEquals("Bob Runner", rowText(banter, 0, R.id.textViewUserName));
        assertEquals("Alice Walker", rowText(banter, 1, R.id.textViewUserName));
        assertEquals("Carol Cyclist", rowText(banter, 2, R.id.textViewUserName));
    }

    @Test
    public void pullToRefreshShowsNewPostsAndARefusedRefreshStillStopsTheSpinner() throws Exception {
        ActivityMain main = startMain();
        // Dated now, so it is the newest post and should land at row 0 after the refresh.
        teamPost(backend, 900, new Date());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) feedPage(main, 0).findViewById(R.id.swipeRefreshLayout);
        AppTestSupport.pullToRefresh(refresh);
        idle(800);
        assertEquals("Post 900", rowText(feedPage(main, 0), 0, R.id.textViewFeedText));
        // The spinner, turned on by pullToRefresh, must be off again once the reply is handled.
        assertFalse(refresh.isRefreshing());

        // A token the backend refuses makes the next refresh fail; the spinner must still stop and
        // the error toast must show.
        EarthmilesApi.saveAuthToken(App.getInstance(), "not-a-token");
        AppTestSupport.pullToRefresh(refresh);
        idle(800);
        assertFalse(refresh.isRefreshing());
        assertEquals("Hmmm... Something went wrong!", AppTestSupport.toastText());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Twelve posts dated i milliseconds after the epoch sort after the two seeded ones: 14
        // items in all.
        for (int i = 0; i < 12; i++) {
            teamPost(backend, 900 + i, new Date(i));
        }
        View buzz = feedPage(startMain(), 0);
        // The first page holds 10 items; binding row 9, the last one, loads the next page, which
        // brings the count to 14 (10 plus the remaining 4).
        assertEquals(10, count(buzz));
        row(buzz, 9);
        idle(1000);
        assertEquals(14, count(buzz));
    }

    @Test
    public void anEmptyFeedShowsTheSleepyBirdWhoseButtonRestartsTheApp() {
        // With no feeds on the backend, the first load returns nothing and the empty layout shows.
        backend.state().feeds.clear();
        ActivityMain main = startMain();
        View buzz = feedPage(main, 0);
        assertEquals(View.VISIBLE, buzz.findViewById(R.id.sleepyBirdLayout).getVisibility());
        assertEquals("All quiet here", ((TextView) buzz.findViewById(R.id.textViewSleepyBirdTitle)).getText().toString());
        // Drops activities started earlier, so the next check sees only the one started by the
        // click.
        shadowOf(main).clearNextStartedActivities();
        buzz.findViewById(R.id.wakeup_action).performClick();
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), restart.getComponent().getClassName());
        // Both flags are set, so the new main screen starts in a fresh task that replaces the old
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
