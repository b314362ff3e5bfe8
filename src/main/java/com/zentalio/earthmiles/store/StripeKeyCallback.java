/*
 * Begins adding a card on the cards screen once the server returns a Stripe publishable key. The
 * key builds a Stripe client that turns the held card into a token, and StripeTokenCallback takes
 * it from there. The later callbacks reach the activity through this object's activity field.
 */
package com.zentalio.earthmiles.store;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.store.models.StripeCard;
import com.zentalio.earthmiles.store.models.StripePublishableKey;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.stripe.android.Stripe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StripeKeyCallback implements Callback<StripePublishableKey> {

    final ActivityMyCards activity;
    final StripeCard card;

    StripeKeyCallback(ActivityMyCards activity, StripeCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onResponse(Call<StripePublishableKey> call,
                           Response<StripePublishableKey> response) {
        // On success the progress indicator is left showing; a later step in the chain hides it.
        if (response.isSuccessful()) {
            Stripe stripe = new Stripe(activity, response.body().getKey());
            stripe.createToken(card, new StripeTokenCallback(this));
        } else {
            activity.hideProgressIndicator();
            AestheticToast aestheticToast = AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", 1);
            aestheticToast.show();
        }
    }

    @Override
    public void onFailure(Call<StripePublishableKey> call, Throwable t) {
        activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(activity);
    }
}
