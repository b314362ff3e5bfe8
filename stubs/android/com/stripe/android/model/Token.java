// Stand-in for Stripe's com.stripe.android.model.Token (not served): a card token.
package com.stripe.android.model;

public class Token {

    private final String id;

    /** A token with the given id. */
    public Token(String id) {
        this.id = id;
    }

    /** The token id the backend charges. */
    public String getId() {
        return id;
    }
}
