package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.store.models.StripeToken;

class StripeTokenCallback implements c.h.a.F {

    final StripeKeyCallback holder;

    StripeTokenCallback(StripeKeyCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a(Exception error) {
        holder.activity.hideProgress();
    }

    @Override
    public void a(com.stripe.android.model.r token) {
        // The value of token.a() is wrapped and sent to addStripeCard, and CardCreateCallback
        // handles the result.
        StripeToken stripeToken = new StripeToken(token.a());
        EMRESTClientManager.getApiService().addStripeCard(stripeToken).enqueue(new CardCreateCallback(this));
    }
}
