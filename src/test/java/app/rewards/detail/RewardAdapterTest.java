/*
 * Robolectric tests of the reward cards on the Rewards page: labels, prices, sold-out and new
 * markers, and the locked teaser card with its countdown. card reaches a category list through the
 * main pager's cached Rewards host, scrolls to a position and returns its bound view holder. The
 * tests move the teaser's end on the backend or in the local Realm, then advance the main looper's
 * clock to drive the countdown. They check that the card unlocks, that it keeps its text with no
 * end, and that closing the screen stops the ticking.
 */
package app.rewards.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.tour.TourManager;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.search.RewardCategoryFragment;
import app.search.RewardsHostFragment;
import backend.BackendServer;
import io.realm.Realm;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardAdapterTest {

    /**
     * Kept so tests can move a reward's teaser end on the backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** The card at a position of a category list of the Rewards page, scrolled into view. */
    private static RewardAdapter.RewardViewHolder card(int tab, int position) {
        // Page 1 of the main pager is the Rewards host; its own pager caches one category fragment
        // per tab.
        RewardsHostFragment host = (RewardsHostFragment) ActivityMain.pagerAdapter.getCachedFragment(1);
        RecyclerView list = ((RewardCategoryFragment) host.pagerAdapter.getCachedFragment(tab)).getRecyclerView();
        list.scrollToPosition(position);
        idle(300);
        // Null when the position is not bound after scrolling, so any field read on the result
        // would fail.
        return (RewardAdapter.RewardViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void cardsShowNewSoldOutAndLockedAndTheTeaserCountsDownThenUnlocks() {
        // Ends two minutes ahead, so the locked card's timer reads "1 minutes N seconds" when
        // first checked.
        backend.state().reward(7).teaserEnd = new Date(System.currentTimeMillis() + 120000);
        AppTestSupport.startMain();
        RewardAdapter.RewardViewHolder smoothie = card(0, 0);
        assertEquals("Green Cup", smoothie.partnerName.getText().toString());
        assertEquals("200 em", smoothie.earthmilesText.getText().toString());
        assertEquals("£4", smoothie.moneyValueText.getText().toString());
        assertEquals(View.GONE, smoothie.soldOutLabel.getVisibility());
        // card(1, 0) is the first card of the second category.
        assertEquals(View.VISIBLE, card(1, 0).newLabel.getVisibility());
        assertEquals(View.VISIBLE, card(0, 1).soldOutLabel.getVisibility());

        RewardAdapter.RewardViewHolder coffee = card(0, 2);
        assertEquals(View.VISIBLE, coffee.lockedLayout.getVisibility());
        assertEquals("Unlocks soon", coffee.comingSoonText.getText().toString());
        assertTrue(coffee.comingSoonTimer.getText().toString().matches("1 minutes \\d+ seconds"));

        // Moves the end to now on the backend, then advances the looper clock by three minutes so
        // the countdown runs out; the following idle lets the app's fetch complete.
        backend.state().reward(7).teaserEnd = new Date();
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        idle(1000);
        assertEquals("Done", coffee.comingSoonTimer.getText().toString());
        assertEquals(View.GONE, card(0, 2).lockedLayout.getVisibility());
        // Once unlocked, the reward stored in the local Realm no longer has teaser data.
        assertNull(EarthmilesApi.getReward(Realm.getDefaultInstance(), 7).getTeaserData());
    }

    @Test
    public void aTeaserWithNoEndKeepsItsText() {
        AppTestSupport.startMain();
        assertEquals(View.VISIBLE, card(0, 2).lockedLayout.getVisibility());
        Realm realm = Realm.getDefaultInstance();
        // Realm writes need an open transaction; the commit makes them visible to the list, and
        // close releases this instance.
        realm.beginTransaction();
        EarthmilesApi.getReward(realm, 7).setPoints(150);
        // With a null end there is no countdown, but the card must keep its "Unlocks soon" text.
        EarthmilesApi.getReward(realm, 7).getTeaserData().setEnd(null);
        realm.commitTransaction();
        realm.close();
        idle(300);
        // The 150 points written above should show as "150 em".
        assertEquals("150 em", card(0, 2).earthmilesText.getText().toString());
        assertEquals("Unlocks soon", card(0, 2).comingSoonText.getText().toString());
    }

    @Test
    public void closingTheScreenStopsItsCountdowns() {
        backend.state().reward(7).teaserEnd = new Date(System.currentTimeMillis() + 120000);
        // Builds the activity directly, instead of through startMain, to keep the controller for
        // driving the lifecycle; the tour flag is set as startMain sets it.
        TourManager.setTourReset(App.getInstance(), false);
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        idle(1500);
        RewardAdapter.RewardViewHolder coffee = card(0, 2);
        // Runs pause, stop, then destroy in lifecycle order.
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        // Three minutes later the timer still shows minutes left, so the countdown stopped with
        // the screen.
        assertTrue(coffee.comingSoonTimer.getText().toString().matches("1 minutes \\d+ seconds"));
    }
}
