// Stand-in for Stripe's com.stripe.android.model.Card (not served): the card details to tokenize.
package com.stripe.android.model;

public class Card {

    /** A card with its number, expiry and security code; the declining stand-in reads none of them. */
    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
    }
}
