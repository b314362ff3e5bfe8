// Stand-in for Stripe's com.stripe.android.TokenCallback (not served): the outcome of createToken.
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {

    /** The card was not tokenized. */
    void onError(Exception error);

    /** The card was tokenized. */
    void onSuccess(Token token);
}
