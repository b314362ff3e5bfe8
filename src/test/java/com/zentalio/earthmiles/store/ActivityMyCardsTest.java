/*
 * Exercises the saved-cards screen: listing cards from the backend, adding one through the Stripe
 * client, the not-yet-available payment dialog, picking a card, and hiding the loading view when a
 * request is refused. cardNumbers reads the numbers off the rendered card views so assertions
 * compare a single string. The first test reaches the screen as a user would, through an order
 * whose address is already chosen. The second opens it on its own with a token the server refuses.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cooltechworks.creditcarddesign.CreditCardView;
import com.stripe.android.Stripe;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyCardsTest {

    /** The numbers the listed cards show, joined by spaces. */
    static String cardNumbers(ActivityMyCards cards) {
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < cards.cardsContainer.getChildCount(); i++) {
            CreditCardView card = (CreditCardView) cards.cardsContainer.getChildAt(i);
            numbers.append(i > 0 ? " " : "").append(((TextView) card.getChildAt(0)).getText());
        }
        return numbers.toString();
    }

    @Test
    public void savedCardsAreListedAndANewCardIsAddedAndPicked() throws Exception {
        BackendServer backend = OrderConfirmationActivityTest.signInWithCart();
        OrderConfirmationActivity order = OrderConfirmationActivityTest.openOrder();
        // Answers the address request first, so paying at full price then opens the cards screen
        // rather than asking for an address again.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("address", "Flat 1, 10 Palace Road, London").putExtra("address_id", 501L));
        order.payFullPriceButton.performClick();
        ActivityMyCards cards = Robolectric.buildActivity(ActivityMyCards.class, shadowOf(order).getNextStartedActivity()).setup().get();
        idle(500);
        assertEquals("************4242", cardNumbers(cards));

        cards.cardNumberInput.setText("4000056655664444");
        cards.cardExpMonthInput.setText("12");
        cards.cardExpYearInput.setText("2031");
        cards.cardCvcInput.setText("123");
        cards.findViewById(R.id.addCardButton).performClick();
        idle(500);
        List<BackendState.Card> saved = backend.state().cards;
        // The first add leaves the backend at its one card; a new card is saved only after
        // setIssuedTokenId below.
        assertEquals(1, saved.size());
        Stripe.setIssuedTokenId("tok_visa_4444");
        cards.findViewById(R.id.addCardButton).performClick();
        idle(800);
        // The list reloads asynchronously after a save, so the test waits until both cards are
        // rendered rather than relying on the fixed idle alone.
        idleUntil(() -> cardNumbers(cards).equals("************4242 ************4444"));
        assertEquals("4444", saved.get(1).last4);
        assertEquals("************4242 ************4444", cardNumbers(cards));

        cards.findViewById(R.id.paypalButton).performClick();
        // The other payment button only opens a dialog and leaves the screen open, so the card tap
        // below still decides the result.
        assertEquals("We're working on it...", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        cards.cardsContainer.getChildAt(1).performClick();
        assertTrue(cards.isFinishing());
        Intent picked = shadowOf(cards).getResultIntent();
        // The result carries the backend id of the new card and its last four digits, both as
        // string extras.
        assertEquals(saved.get(1).id + " 4444", picked.getStringExtra("cardId") + " " + picked.getStringExtra("cardLast4"));
    }

    @Test
    public void aRefusedCardListOrNewCardHidesTheLoading() throws Exception {
        OrderConfirmationActivityTest.signInWithCart();
        // An auth token the server does not accept makes the initial card list request fail.
        EarthmilesApi.saveAuthToken(App.getInstance(), "expired-token");
        ActivityMyCards cards = Robolectric.buildActivity(ActivityMyCards.class).setup().get();
        idle(500);
        View loading = cards.findViewById(R.id.linearLayoutProgressIndicator);
        assertEquals(View.GONE, loading.getVisibility());

        // Restores the accepted token so that only the issued card token, not the session, makes
        // the add fail.
        EarthmilesApi.saveAuthToken(App.getInstance(), "seed-token-alice");
        Stripe.setIssuedTokenId("not-a-token");
        cards.findViewById(R.id.addCardButton).performClick();
        idle(800);
        assertEquals("Your card could not be added.", AppTestSupport.toastText());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
