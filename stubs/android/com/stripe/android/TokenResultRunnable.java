// Part of the Stripe stand-in (not served): hands a token, or the decline, to a TokenCallback.
package com.stripe.android;

import com.stripe.android.model.Token;

class TokenResultRunnable implements Runnable {

    final TokenCallback callback;
    final Token token;

    TokenResultRunnable(TokenCallback callback, Token token) {
        this.callback = callback;
        this.token = token;
    }

    /** onSuccess with the token, or onError when there is none. */
    @Override
    public void run() {
        if (token != null) {
            callback.onSuccess(token);
        } else {
            callback.onError(new Exception("Your card was declined."));
        }
    }
}
