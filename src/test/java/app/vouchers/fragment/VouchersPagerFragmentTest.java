/*
 * Robolectric tests of the Vouchers page, page 3 of the main pager, whose child pager holds the
 * orders tab at 0 and the vouchers tab at 1. The helpers open the page by its tab, reach a child
 * fragment by pager tag, and read partner names from bound cards. The tests check the listing and
 * the expired marker, then open a voucher's web page from its card. They also cover an empty tab
 * that a refresh fills once a voucher is added on the backend. Each test signs in its own seeded
 * user, so setUp does not.
 */
package app.vouchers.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.views.ActivityMain;
import com.zentalio.earthmiles.views.ActivityMyVoucherWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VouchersPagerFragmentTest {

    /**
     * Kept so a test can add a voucher on the backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
    }

    /** Opens the Vouchers page of the main screen and gives its tab (0 orders, 1 vouchers). */
    private static VouchersChildFragment tab(ActivityMain main, int position) {
        // Clicking the tab and idling builds the Vouchers page before its cached fragment is
        // looked up.
        main.findViewById(R.id.tab_vouchers).performClick();
        idle(300);
        Fragment page = ActivityMain.pagerAdapter.getCachedFragment(3);
        // The child pager uses the id news_pager, so the tag lookup uses that id.
        return (VouchersChildFragment) AppTestSupport.page(page.getChildFragmentManager(), R.id.news_pager, position);
    }

    /** The card at a position of a tab's grid. */
    private static View card(VouchersChildFragment tab, int position) {
        // Throws if the card at that position is not bound, since the holder lookup then returns
        // null.
        return tab.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The partner names on a tab's cards, in order. */
    private static List<String> partners(VouchersChildFragment tab) {
        List<String> partners = new ArrayList<>();
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            // Reads each card's view, so every item must be bound; with these short lists all
            // cards are on screen.
            partners.add(((TextView) card(tab, i).findViewById(R.id.textViewVoucherRewardPartner)).getText().toString());
        }
        return partners;
    }

    @Test
    public void tabsListOrdersAndVouchersWithTheExpiredMarkedAndACardOpensItsPage() {
        AppTestSupport.signIn("seed-token-alice");
        ActivityMain main = AppTestSupport.startMain();
        VouchersChildFragment orders = tab(main, 0);
        ViewGroup strip = (ViewGroup) ActivityMain.pagerAdapter.getCachedFragment(3).getView().findViewById(R.id.news_tabs);
        // The second tab in the strip is labelled "Voucher".
        assertEquals("Voucher", ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("Stride Shop"), partners(orders));
        VouchersChildFragment vouchers = tab(main, 1);
        assertEquals(Arrays.asList("Green Cup", "Calm Studio"), partners(vouchers));
        // The first voucher is current and the second has expired, so only the second shows the
        // expired marker.
        assertEquals(View.GONE, card(vouchers, 0).findViewById(R.id.viewExpired).getVisibility());
        assertEquals(View.VISIBLE, card(vouchers, 1).findViewById(R.id.viewExpired).getVisibility());

        card(vouchers, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMyVoucherWebView.class.getName(), open.getComponent().getClassName());
        // The card opens the voucher web page with the voucher's id, 301, as an extra.
        assertEquals(301L, open.getLongExtra("voucherId", 0));
    }

    @Test
    public void anEmptyTabShowsDalveDorUntilARefreshBringsAVoucher() throws Exception {
        // The test expects this seeded user to start with an empty vouchers tab.
        AppTestSupport.signIn("seed-token-carol");
        VouchersChildFragment vouchers = tab(AppTestSupport.startMain(), 1);
        assertEquals(View.VISIBLE, vouchers.emptyLayout.getVisibility());
        assertEquals(View.GONE, vouchers.swipeRefresh.getVisibility());

        // A new voucher for user 3 and reward 9, created now and expiring 86400000 ms (24 hours)
        // later, so it is not expired.
        BackendState.Voucher voucher = new BackendState.Voucher();
        voucher.id = 900;
        voucher.userId = 3;
        voucher.rewardId = 9;
        voucher.created = new Date();
        voucher.expires = new Date(System.currentTimeMillis() + 86400000L);
        backend.state().vouchers.add(voucher);
        // A refresh fetches the new voucher, and the empty layout gives way to the list.
        AppTestSupport.pullToRefresh(vouchers.swipeRefresh);
        idle(1000);
        assertEquals(View.GONE, vouchers.emptyLayout.getVisibility());
        // The card shows the partner of reward 9.
        assertEquals(Arrays.asList("Quiet Mind"), partners(vouchers));
    }
}
