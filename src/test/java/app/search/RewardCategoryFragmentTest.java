/*
 * Robolectric tests of one reward category list. The first test covers the empty first page, whose
 * button restarts the main screen and whose later refresh fills the list. The second covers the
 * impression rule: a card on screen for longer than the server's view duration is queued as a
 * usage session in the local Realm. category comes from RewardsHostFragmentTest and reaches the
 * list through the main pager's cached fragments.
 */
package app.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.managers.analytics.data.UsageSession;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import io.realm.Realm;
import io.realm.RealmResults;

import static app.search.RewardsHostFragmentTest.category;
import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardCategoryFragmentTest {

    /**
     * Kept so a test can clear the backend's rewards before the screen starts.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    @Test
    public void anEmptyFirstPageShowsDalveDorUntilARefreshBringsRewards() throws Exception {
        // No rewards, so the first page comes back empty.
        backend.state().rewards.clear();
        ActivityMain main = AppTestSupport.startMain();
        RewardCategoryFragment nutrition = category(0);
        // While empty, the refresh layout is hidden and the empty layout takes its place.
        assertEquals(View.GONE, nutrition.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, nutrition.emptyLayout.getVisibility());
        TextView wakeUp = (TextView) nutrition.rootView.findViewById(R.id.wakeup_action);
        assertTrue(wakeUp.getText().length() > 0);
        wakeUp.performClick();
        // Same restart as the feeds' empty state: the main screen started in a fresh, cleared
        // task.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // The test calls TestBackend.get() again before refreshing, then expects the refresh to
        // bring four rewards.
        TestBackend.get();
        AppTestSupport.pullToRefresh(nutrition.refreshLayout);
        idle(1000);
        assertEquals(View.VISIBLE, nutrition.refreshLayout.getVisibility());
        assertEquals(View.GONE, nutrition.emptyLayout.getVisibility());
        // Four is the number of rewards listed in the first category in RewardsHostFragmentTest.
        assertEquals(4, nutrition.adapter.getItemCount());
    }

    @Test
    public void aCardSeenLongerThanTheSetTimeIsQueuedAsAnImpression() {
        ActivityMain main = AppTestSupport.startMain();
        // Opens the Rewards tab so its first cards are on screen and timed.
        main.findViewById(R.id.tab_rewards).performClick();
        // The server's reward_card_view_duration is 2 seconds.
        idle(2300);
        // Scrolling and idling give the list a chance to record how long the first card was seen.
        category(0).getRecyclerView().scrollToPosition(1);
        idle(800);
        RealmResults<UsageSession> queued = Realm.getDefaultInstance().where(UsageSession.class).findAll();
        // Exactly one session is expected, for reward 1, lasting longer than the 2 s.
        assertEquals(1, queued.size());
        assertEquals(1L, queued.get(0).getRewardId());
        assertTrue(queued.get(0).getDuration() > 2);
    }
}
