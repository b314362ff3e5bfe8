package com.zentalio.earthmiles.store.models;

/**
 * A card stored with the payment provider, as the server lists it: never the full number, only
 * its last four digits.
 */
public class CustomStripeCard {
    private String id;
    private String last4;
    private String name;
    private int expMonth;
    private int expYear;

    public String getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }

    public String getName() {
        return name;
    }

    public int getExpMonth() {
        return expMonth;
    }

    /**
     * The year with four digits.
     */
    public int getExpYear() {
        return expYear;
    }
}
