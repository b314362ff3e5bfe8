/*
 * Tests the reward detail screen against the test backend as alice, reaching it through the main
 * screen's Rewards page. openGymPass finds the Fitness tab's cached fragment, clicks its second
 * card and builds the detail from the recorded intent. confirmRedeem accepts the confirmation
 * dialog, and message then reads the result dialog that replaces it. Effects on the server are
 * checked through gymVouchers and the user's points.
 */
package com.zentalio.earthmiles.rewards.activities;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.search.RewardCategoryFragment;
import app.search.RewardsHostFragment;
import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityRewardDetailTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** Opens the gym day pass (second card of the Fitness tab) from the Rewards page of the main screen. */
    private ActivityRewardDetail openGymPass() {
        ActivityMain main = AppTestSupport.startMain();
        // Page 1 of the main pager holds the Rewards host and page 1 of the host's own pager holds
        // Fitness, as the casts require.
        RewardsHostFragment host = (RewardsHostFragment) ActivityMain.pagerAdapter.getCachedFragment(1);
        RewardCategoryFragment fitness = (RewardCategoryFragment) host.pagerAdapter.getCachedFragment(1);
        // Scrolling first lays out position 1, since findViewHolderForAdapterPosition returns null
        // for a row that has no view.
        fitness.getRecyclerView().scrollToPosition(1);
        idle(300);
        fitness.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityRewardDetail detail = Robolectric.buildActivity(ActivityRewardDetail.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle(300);
        // Checks that the right reward opened before any test acts on it.
        assertEquals("Redeem for 400 ems (£8)", detail.getRedeemButton().getText().toString());
        return detail;
    }

    /** Taps redeem, then the positive button of the confirmation, which names the price and partner. */
    private static void confirmRedeem(ActivityRewardDetail detail) {
        detail.getRedeemButton().performClick();
        idle(200);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Spend 400 ems to redeem Iron Hall?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The server's message in the dialog shown after a redeem. */
    private static String message() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    /** How many vouchers alice holds for the gym day pass on the server. */
    private int gymVouchers() {
        int n = 0;
        for (BackendState.Voucher v : backend.state().vouchersOf(1)) {
            // Counts only vouchers for reward id 5, the gym day pass.
            n += v.rewardId == 5 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void redeemSpendsThePointsOnceAndGivesAVoucher() {
        ActivityRewardDetail detail = openGymPass();
        confirmRedeem(detail);
        idle(1500);
        // Waits until the confirmation dialog is replaced by the result, whose text no longer
        // starts with "Spend ".
        idleUntil(() -> !message().startsWith("Spend "));
        assertTrue(message().startsWith("Done! Your voucher for A gym day pass is in your vouchers"));
        // Alice ends at 1100 from 1500, the 400 ems spent once; a double charge would leave 700.
        assertEquals(1100, backend.state().user(1).points, 0);
        assertEquals(1, gymVouchers());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Dismissing the success dialog closes the screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void swipingShowsTheNextRewardOfTheCategoryWithItsOwnButton() {
        ActivityRewardDetail detail = openGymPass();
        // Page 2 of the detail pager is another reward of the same category, with its own points
        // and button label.
        detail.rewardPager.setCurrentItem(2);
        idle(300);
        assertEquals("50 em", ((TextView) detail.findViewById(R.id.textViewToolbarRewardEMPoints)).getText().toString());
        assertEquals("Enter Challenge", detail.getRedeemButton().getText().toString());
    }

    @Test
    public void aRefusedRedeemShowsTheServersReason() {
        ActivityRewardDetail detail = openGymPass();
        // With 100 points against a price of 400, the server's reply names the 300 still missing.
        backend.state().user(1).points = 100;
        confirmRedeem(detail);
        idle(1500);
        idleUntil(() -> !message().startsWith("Spend "));
        assertEquals("You need 300 more em to redeem this reward.", message());
        assertEquals(0, gymVouchers());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A refusal leaves the screen open after its dialog is dismissed.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aDroppedRedeemHidesTheLoadingAndSaysSo() {
        ActivityRewardDetail detail = openGymPass();
        // The server waits while the client drops the call.
        synchronized (backend.state()) {
            confirmRedeem(detail);
            EMRESTClientManager.getHttpClient().dispatcher().cancelAll();
        }
        idle(1000);
        // A dropped call must hide the progress indicator and toast the generic error.
        assertEquals(View.GONE, detail.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
        assertEquals("Something went wrong!", AppTestSupport.toastText());
    }
}
