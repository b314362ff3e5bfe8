/*
 * Handles the server's reply to adding a card from a Stripe token, the last step of the chain
 * StripeKeyCallback, StripeTokenCallback, then this class. It reaches the cards screen through two
 * holder hops. On every outcome it hides the progress indicator that stayed up for the whole
 * chain.
 */
package com.zentalio.earthmiles.store;

import android.util.Log;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.store.models.StripeCard;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CardCreateCallback implements Callback<StripeCard> {

    final StripeTokenCallback holder;

    CardCreateCallback(StripeTokenCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<StripeCard> call, Response<StripeCard> response) {
        if (response.isSuccessful()) {
            holder.holder.activity.hideProgressIndicator();
            // Existing card views are cleared before reloading so the refreshed list does not
            // repeat the old one.
            holder.holder.activity.cardsContainer.removeAllViews();
            holder.holder.activity.loadCards();
        } else {
            holder.holder.activity.hideProgressIndicator();
            // The server's error body is parsed into an ErrorModel, and its message becomes the
            // toast text.
            ErrorModel errorModel = EMRESTClientManager.parseError(response.errorBody());

            AestheticToast aestheticToast = AestheticToast.make(holder.holder.activity,
                    errorModel.getError(), 1);
            aestheticToast.setIcon(R.drawable.aesthetic_toast_delete);
            aestheticToast.show();
        }
    }

    @Override
    public void onFailure(Call<StripeCard> call, Throwable t) {
        holder.holder.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(holder.holder.activity);
        Log.d("TKTKT", "failure in creating customer");
    }
}
