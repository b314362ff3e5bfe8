/*
 * Renders the user's saved cards on the cards screen from the server's response, building one
 * CreditCardView per card and appending it to the screen's card container. An empty list shows the
 * screen's empty state instead. Each card view gets a CardClickListener that returns that card to
 * the caller.
 */
package com.zentalio.earthmiles.store;

import com.cooltechworks.creditcarddesign.CreditCardView;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.store.models.CustomStripeCard;
import com.zentalio.earthmiles.store.models.StripeCards;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CardsCallback implements Callback<StripeCards> {

    final ActivityMyCards activity;

    CardsCallback(ActivityMyCards activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StripeCards> call,
                           Response<StripeCards> response) {
        if (response.isSuccessful()) {
            if (response.body().getCards().size() == 0) {
                ActivityMyCards.showEmptyState(activity, null, null, null, null);
            } else {
                for (CustomStripeCard card : response.body().getCards()) {
                    CreditCardView creditCardView = new CreditCardView(activity);
                    creditCardView.setCardHolderName(card.getName());

                    // Drops the first two characters of the year's decimal form, so a four-digit
                    // year is shown as two digits. The month is used as is, without zero padding.
                    String cardExpiry = String.valueOf(card.getExpYear()).substring(2);
                    creditCardView.setCardExpiry(card.getExpMonth() + "/" + cardExpiry);

                    // Only the last four digits are known, so twelve asterisks fill the rest of a
                    // sixteen-digit number.
                    creditCardView.setCardNumber("************" + card.getLast4());
                    creditCardView.setOnClickListener(new CardClickListener(this, card));

                    activity.cardsContainer.addView(creditCardView);
                }
            }

            activity.hideProgressIndicator();
        } else {
            activity.hideProgressIndicator();
            AestheticToast aestheticToast = AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", 1);
            aestheticToast.show();
        }
    }

    @Override
    public void onFailure(Call<StripeCards> call, Throwable t) {
        activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(activity);
    }
}
