/*
 * Covers the order confirmation screen: the cart summary at the earthmiles price and at full
 * price, a refusal for too few earthmiles, a card payment first declined and then charged, and a
 * dropped order request. Its static helpers are shared with the other store tests: signInWithCart
 * prepares the backend and returns it, openOrder builds the screen for reward 2, and rows flattens
 * a layout into one string. The screen asks for an address as it opens, so each paying test first
 * answers or drains that request. Backend state is read and changed directly through the
 * BackendServer in backend.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.BackendState;
import io.realm.Realm;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {

    private BackendServer backend;
    /**
     * The backend's own user record, so a test can set its points before the screen loads them and
     * read them after an order.
     */
    private BackendState.User alice;

    @Before
    public void setUp() throws Exception {
        backend = signInWithCart();
        alice = backend.state().userByToken("seed-token-alice");
    }

    /** Alice signed in, reward 2 stored, one pair of running shoes in its cart; gives the backend. */
    static BackendServer signInWithCart() throws Exception {
        // The backend is obtained before signing in, so the sign-in and the requests after it
        // reach it.
        BackendServer backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        // Stores reward 2 in the default Realm so screens that look it up by id find it.
        EarthmilesApi.fetchReward(Realm.getDefaultInstance(), 2, null);
        // Adds item 21 to reward 2's cart through the store page, as the web shop does.
        AppTestSupport.getPage("store/app/cart/2/add/21/?token=seed-token-alice");
        idle(300);
        return backend;
    }

    /** The order screen for reward 2, its cart loaded; it has asked for an address already. */
    static OrderConfirmationActivity openOrder() {
        OrderConfirmationActivity order = Robolectric.buildActivity(OrderConfirmationActivity.class,
                new Intent().putExtra("rewardId", 2L)).setup().get();
        idle(500);
        return order;
    }

    /** The texts of a layout's rows, each row's texts joined by spaces and rows by "|". */
    static String rows(ViewGroup layout) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) layout.getChildAt(i);
            // A "|" goes before every row but the first.
            text.append(i > 0 ? "|" : "");
            for (int j = 0; j < row.getChildCount(); j++) {
                // Non-TextView children add nothing; a space goes before each TextView except the
                // row's first child, so "1x", "Running shoes" and "£48.00" become "1x Running
                // shoes £48.00".
                text.append(row.getChildAt(j) instanceof TextView ? (j > 0 ? " " : "") + ((TextView) row.getChildAt(j)).getText() : "");
            }
        }
        return text.toString();
    }

    @Test
    public void summaryShowsTheCartAtEitherPrice() {
        OrderConfirmationActivity order = openOrder();
        assertEquals(ActivityAddressSelection.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Stride Shop 20% off running shoes", order.partnerNameTextView.getText() + " " + order.shortDescriptionTextView.getText());
        assertEquals("1x Running shoes £48.00", rows(order.cartItemsLayout));
        assertEquals("Subtotal £60.00|Total Products Discount £12.00|Total saved £12.00|Delivery charge £3.50"
                + "|Required earthmiles 500|Balance available 1500", rows(order.cartInfoLayout));
        // The earthmiles price is the £60.00 subtotal less the £12.00 discount plus £3.50
        // delivery: 60 − 12 + 3.50 = £51.50.
        assertEquals("£51.50", order.totalToPayTextView.getText().toString());
        assertEquals("Pay £51.50 + 500 em", order.payWithEmButton.getText().toString());

        // Full price drops the discount row and the earthmiles requirement, so the total becomes
        // 60 + 3.50 = £63.50.
        order.payFullPriceButton.performClick();
        idle(500);
        assertEquals("Subtotal £60.00|Total saved £0.00|Delivery charge £3.50|Required earthmiles 0|Balance available 1500",
                rows(order.cartInfoLayout));
        assertEquals("£63.50", order.totalToPayTextView.getText().toString());
    }

    @Test
    public void payingWithTooFewEarthmilesShowsTheServersReason() {
        // Set on the backend before the screen loads, so the server judges the order against 100
        // earthmiles.
        alice.points = 100;
        OrderConfirmationActivity order = openOrder();
        // Drains the address request so the final null check means the cards screen was never
        // started.
        shadowOf(order).getNextStartedActivity();
        order.payWithEmButton.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need 500 em for this order; you have 100.",
                ((TextView) dialog.findViewById(R.id.textViewAlertMessage)).getText().toString());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void theOrderIsPlacedOnceTheCardIsCharged() {
        OrderConfirmationActivity order = openOrder();
        Intent toAddresses = shadowOf(order).getNextStartedActivity();
        shadowOf(order).receiveResult(toAddresses, Activity.RESULT_OK,
                new Intent().putExtra("address", "Flat 1, 10 Palace Road, London").putExtra("address_id", 501L));
        order.payWithEmButton.performClick();
        idle(300);
        Intent toCards = shadowOf(order).getNextStartedActivity();
        assertEquals(ActivityMyCards.class.getName(), toCards.getComponent().getClassName());
        Intent card = new Intent().putExtra("cardId", "card_1").putExtra("cardLast4", "4242");

        // A card result opens the payment confirmation dialog, which shows the card's last four
        // digits behind a mask.
        shadowOf(order).receiveResult(toCards, Activity.RESULT_OK, card);
        MaterialDialog payment = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment", payment.getTitleView().getText().toString());
        assertTrue(((TextView) payment.findViewById(R.id.textViewAlertMessage)).getText().toString().endsWith("**** **** **** 4242"));
        payment.getActionButton(DialogAction.POSITIVE).performClick();
        idle(500);
        // The backend declines card payments until cardPaymentsSucceed is set, so this confirm
        // fails and no earthmiles are taken.
        assertEquals("Your card was declined.", AppTestSupport.toastText());
        assertTrue(order.payWithEmButton.isEnabled() && !order.isFinishing());
        assertEquals(1500, (int) alice.points);

        backend.state().cardPaymentsSucceed = true;
        // Delivers the same card result again, as a second pick of the card would; the new payment
        // dialog is the one on top.
        shadowOf(order).receiveResult(toCards, Activity.RESULT_OK, card);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle(800);
        idleUntil(() -> order.isFinishing());
        assertTrue(order.isFinishing());
        assertEquals(3539, shadowOf(order).getResultCode());
        // The 500 earthmiles are taken only on success: 1500 − 500 = 1000.
        assertEquals(1000, (int) alice.points);
        BackendState.Voucher placed = backend.state().vouchers.get(backend.state().vouchers.size() - 1);
        // The newest voucher is the order, tied to reward 2 and the chosen address 501.
        assertTrue(placed.isOrder && placed.rewardId == 2 && placed.addressId == 501);
        assertEquals("1x Running shoes;", placed.details);
        // Placing the order empties the cart on the backend.
        assertFalse(backend.state().cartItems.size() > 0);
    }

    @Test
    public void aDroppedOrderHidesTheLoadingAndCanBeSentAgain() {
        OrderConfirmationActivity order = openOrder();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("address", "Flat 1, 10 Palace Road, London").putExtra("address_id", 501L));
        order.payWithEmButton.performClick();
        idle(300);
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("cardId", "card_1").putExtra("cardLast4", "4242"));
        // The server waits while the client drops the call.
        synchronized (backend.state()) {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // Cancelling inside the block drops the call before the server can answer it, so the
            // client takes its failure path.
            EMRESTClientManager.getHttpClient().dispatcher().cancelAll();
        }
        idle(1000);
        assertEquals(View.GONE, order.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
        // After the failure the screen is ready again and the pay button enabled, so the order can
        // be sent again.
        assertTrue(order.ready && order.payWithEmButton.isEnabled());
    }
}
