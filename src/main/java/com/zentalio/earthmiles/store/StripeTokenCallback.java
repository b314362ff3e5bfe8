/*
 * Receives the Stripe tokenisation result for a new card and, on success, sends the token id to
 * the server through addStripeCard.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.store.models.StripeToken;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

class StripeTokenCallback implements TokenCallback {

    final StripeKeyCallback holder;

    StripeTokenCallback(StripeKeyCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Exception error) {
        // A tokenisation error only hides the progress indicator; no message is shown.
        holder.activity.hideProgressIndicator();
    }

    @Override
    public void onSuccess(Token token) {
        // The value of token.getId() is wrapped and sent to addStripeCard, and CardCreateCallback
        // handles the result.
        StripeToken stripeToken = new StripeToken(token.getId());
        EMRESTClientManager.getApiService().addStripeCard(stripeToken).enqueue(new CardCreateCallback(this));
    }
}
