/*
 * Tests the web shop screen a shop reward opens: reaching it from the reward detail screen, the
 * page's script bridge filling the checkout bar, the server check before checkout, and the offline
 * and refused paths. The page script is played by calling the bridge registered as "app" directly,
 * and server answers come from the test backend. setUp signs in and stores reward 2 but leaves the
 * cart empty, which the proceed test relies on. openShop builds the screen for reward 2 without
 * passing through the detail screen.
 */
package com.zentalio.earthmiles.store;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.search.RewardsHostFragment;
import backend.BackendServer;
import io.realm.Realm;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewProductActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        EarthmilesApi.fetchReward(Realm.getDefaultInstance(), 2, null);
        idle(300);
    }

    /** The web shop a SHOP reward opens, as its page's script reports title and cart. */
    static ViewProductActivity openShop() {
        return Robolectric.buildActivity(ViewProductActivity.class, new Intent().putExtra("rewardId", 2L)).setup().get();
    }

    @Test
    public void buyNowOpensTheShopWhosePageFillsTheCheckoutBar() {
        // Marks the redeem tour as done so it is not shown on the detail screen.
        App.getInstance().getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE).edit()
                .putBoolean("tourRewardRedeemDone", true).commit();
        // The user comes from the rewards centre, whose first page is stored already.
        EarthmilesApi.fetchRewards(Realm.getDefaultInstance(), RewardsHostFragment.rewardsUrl, false, null);
        idle(500);
        ActivityRewardDetail detail = Robolectric.buildActivity(ActivityRewardDetail.class,
                new Intent().putExtra("reward_id", 2L)).setup().get();
        idle(300);
        assertTrue(detail.getBuyNowButton().isShown());
        detail.getBuyNowButton().performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        ViewProductActivity shop = Robolectric.buildActivity(ViewProductActivity.class, next).setup().get();
        String pages = App.apiBaseUrl + "store/app/";
        // The shop loads the reward's store page with the user's token appended.
        assertEquals(pages + "reward/2/?token=seed-token-alice", shadowOf(shop.webView).getLastLoadedUrl());

        // The object registered under "app"; calling it stands in for the page's script.
        ViewProductActivity.WebAppBridge app = (ViewProductActivity.WebAppBridge) shadowOf(shop.webView).getJavascriptInterface("app");
        app.setTitle("Stride Shop");
        // The count 2 goes to the badge, and "500 em" and "£51.50" to the checkout bar's two
        // totals.
        app.updateCartButton(2, "500 em", "£51.50");
        assertEquals("Stride Shop", shop.getSupportActionBar().getTitle());
        assertTrue(shop.cartCheckoutButton.isShown());
        assertEquals("2", ((TextView) shop.cartBadge.getChildAt(0)).getText().toString());
        assertEquals("£51.50 500 em", shop.cartTotalText.getText() + " " + shop.earthmilesTotalText.getText());

        shop.viewCartButton.performClick();
        // The cart page URL has no trailing slash, unlike the reward page.
        assertEquals(pages + "cart/2?token=seed-token-alice", shadowOf(shop.webView).getLastLoadedUrl());
        app.updateCartButton(0, "0 em", "£0.00");
        // A count of zero hides the checkout bar as INVISIBLE, so it keeps its space.
        assertEquals(View.INVISIBLE, shop.cartCheckoutButton.getVisibility());
    }

    @Test
    public void proceedChecksTheCartWithTheServerFirst() throws Exception {
        ViewProductActivity shop = openShop();
        // The cart is still empty here, so the server refuses and no order screen starts.
        shop.proceedButton.performClick();
        idle(500);
        MaterialDialog refusal = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can't check out yet", refusal.getTitleView().getText().toString());
        assertEquals("Add something to your cart first.", ((TextView) refusal.findViewById(R.id.textViewAlertMessage)).getText().toString());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());

        // Adds an item as the web page would, through a plain page request that must answer 200.
        assertEquals(200, AppTestSupport.getPage("store/app/cart/2/add/21/?token=seed-token-alice"));
        assertEquals(1, backend.state().cartItems.size());
        shop.proceedButton.performClick();
        idle(500);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("rewardId", -1));

        // The order screen's result code is passed on: the shop finishes with the same 3539.
        shadowOf(shop).receiveResult(next, 3539, null);
        assertTrue(shop.isFinishing());
        assertEquals(3539, shadowOf(shop).getResultCode());
    }

    @Test
    public void offlineTheShopClosesWithAToast() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen finishes during setup, before loading any page.
        shadowOf(cm).setActiveNetworkInfo(null);
        ViewProductActivity shop = openShop();
        assertTrue(shop.isFinishing());
        assertEquals(null, shadowOf(shop.webView).getLastLoadedUrl());
        assertTrue(AppTestSupport.toastText().startsWith("Oooops!"));
    }

    @Test
    public void aRefusedCheckoutRequestShowsAToast() {
        ViewProductActivity shop = openShop();
        // Removing reward 2 after the screen opened makes the server fail the checkout check,
        // which shows a generic toast instead of a dialog.
        backend.state().rewards.removeIf(r -> r.id == 2);
        shop.proceedButton.performClick();
        idle(500);
        assertEquals("Hmmm... Something went wrong!", AppTestSupport.toastText());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }
}
