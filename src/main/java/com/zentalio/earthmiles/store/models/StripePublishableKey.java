package com.zentalio.earthmiles.store.models;

/**
 * The publishable key the payment SDK needs to turn a card into a token.
 */
public class StripePublishableKey {
    private String key;

    public String getKey() {
        return key;
    }
}
