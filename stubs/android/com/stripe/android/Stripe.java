// Stand-in for Stripe's com.stripe.android.Stripe (not served): billing answers unpaid. createToken
// declines every card unless a test has first set the token id to issue (setIssuedTokenId).
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {

    private static String issuedTokenId;

    /** A client for the given publishable key. */
    public Stripe(Context context, String publishableKey) {
    }

    /**
     * Tells the callback on the main thread: a token with the id a test set, else a declined card.
     */
    public void createToken(Card card, TokenCallback callback) {
        String tokenId = issuedTokenId;
        issuedTokenId = null;
        new Handler(Looper.getMainLooper()).post(new TokenResultRunnable(callback,
                tokenId != null ? new Token(tokenId) : null));
    }

    /**
     * For a test: the next createToken call issues a token with this id instead of declining.
     */
    public static void setIssuedTokenId(String tokenId) {
        issuedTokenId = tokenId;
    }
}
