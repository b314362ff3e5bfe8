// Stand-in for Stripe's com.stripe.android.model.Card (not served): the card details to tokenize.
package com.stripe.android.model;

public class Card {

    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    /** A card with its number, expiry and security code. */
    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    /** The card number. */
    public String getNumber() {
        return number;
    }

    /** The expiry month. */
    public Integer getExpMonth() {
        return expMonth;
    }

    /** The expiry year. */
    public Integer getExpYear() {
        return expYear;
    }

    /** The security code. */
    public String getCVC() {
        return cvc;
    }
}
