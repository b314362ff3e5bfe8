/*
 * Robolectric tests of the Rewards page's category tabs. They check the tab labels, the rank order
 * of each category, the second page of results, and the re-sort that a refresh brings after a rank
 * change on the backend. category and titles are shared with RewardCategoryFragmentTest. titles
 * reads adapter items rather than views, so rows not yet laid out count too.
 */
package app.search;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RewardsHostFragmentTest {

    /**
     * Kept so the test can change a reward's rank on the backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** The category page at a tab of the Rewards page of the main screen. */
    static RewardCategoryFragment category(int tab) {
        // Page 1 of the main pager is the Rewards host; its pager caches one category fragment per
        // tab.
        RewardsHostFragment host = (RewardsHostFragment) ActivityMain.pagerAdapter.getCachedFragment(1);
        return (RewardCategoryFragment) host.pagerAdapter.getCachedFragment(tab);
    }

    /** The short descriptions a category list holds, top to bottom. */
    static List<String> titles(RewardCategoryFragment category) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items, so the list gives every loaded reward whether or not its row
        // is laid out.
        for (int i = 0; i < category.adapter.getItemCount(); i++) {
            titles.add(category.adapter.getItem(i).getShortDescription());
        }
        return titles;
    }

    @Test
    public void categoriesListTheirRewardsByRankWithPagingAndRefresh() throws Exception {
        AppTestSupport.startMain();
        ViewGroup strip = (ViewGroup) ActivityMain.pagerAdapter.getCachedFragment(1).getView().findViewById(R.id.rewards_tabs);
        // The strip's first child holds the tab labels; the second label is "Fitness".
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        assertEquals("Fitness", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("A free smoothie", "Half-price salad bowl", "A free coffee", "A juice box bundle"), titles(category(0)));
        // The swim session (rank 11) only comes with the second page.
        idleUntil(() -> titles(category(1)).contains("A swim session"));
        // idleUntil gives up after about 10 s without failing, so this assertion is what catches a
        // missing second page.
        assertEquals(Arrays.asList("20% off running shoes", "A gym day pass", "The 10k steps challenge", "A swim session"), titles(category(1)));

        // With rank 0, the refreshed first category is expected to start with "A juice box
        // bundle", showing the list re-sorted by rank.
        backend.state().reward(10).rank = 0;
        AppTestSupport.pullToRefresh(category(0).refreshLayout);
        idle(1000);
        assertEquals("A juice box bundle", titles(category(0)).get(0));
        // The spinner, turned on by pullToRefresh, must be off once the refresh's reply is
        // handled.
        assertEquals(false, category(0).refreshLayout.isRefreshing());
    }
}
