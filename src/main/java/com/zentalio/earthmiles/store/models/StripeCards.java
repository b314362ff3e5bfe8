/*
 * Wraps a list of CustomStripeCard objects, and the getter returns the stored list itself.
 */
package com.zentalio.earthmiles.store.models;

import java.util.ArrayList;

public class StripeCards {

    private ArrayList<CustomStripeCard> cards;

    public ArrayList<CustomStripeCard> getCards() {
        return cards;
    }

    public void setCards(ArrayList<CustomStripeCard> cards) {
        this.cards = cards;
    }
}
