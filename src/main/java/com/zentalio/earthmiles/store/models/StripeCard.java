package com.zentalio.earthmiles.store.models;

import com.stripe.android.model.Card;

/**
 * A card the user typed in, handed to the payment SDK to be turned into a token; also the reply
 * when a card is added.
 */
public class StripeCard extends Card {

    public StripeCard(String number, Integer expMonth, Integer expYear, String cvc) {
        super(number, expMonth, expYear, cvc);
    }
}
