/*
 * Retrofit callback that fills the order confirmation screen when the cart request returns. Every
 * response or failure first hides the progress indicator. A successful response stores the cart on
 * the activity and updates the pay-with-earthmiles button. It then adds one view per cart item,
 * picks which total text to show and appends the summary rows in a fixed order before labelling
 * both pay buttons. A transport failure also shows a network error toast.
 */
package com.zentalio.earthmiles.store;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.store.models.Cart;
import com.zentalio.earthmiles.store.models.CartItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CartLoadCallback implements Callback<Cart> {
    final OrderConfirmationActivity activity;

    CartLoadCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Cart> call, Response<Cart> response) {
        // Done before the success check, so the indicator goes away on HTTP error responses too.
        activity.hideProgressIndicator();
        // Only on a successful response is the cart stored and any view added; otherwise the screen
        // stays as it was.
        if (response.isSuccessful()) {
            // Stored on the activity so its other methods can read the loaded cart later.
            activity.cart = response.body();

            activity.updatePayWithEmButton(activity.cart.getPayWithEmPermission());

            for (CartItem cartItem : activity.cart.getCartItems()) {

                View cartItemView = activity.createCartItemView(cartItem);
                activity.cartItemsLayout.addView(cartItemView);

            }
            // For an empty cart no total is set, so the text view keeps what it already held.
            if (activity.cart.getCartItems().size() > 0) {

                // Shows the full-price total when the reward needs more points than the user can
                // redeem; for example 500 needed with 300 redeemable shows the full-price text,
                // while 300 with 300 shows the discounted total.
                if (activity.reward.getPoints() > activity.reward.getRedeemableEarthmilePoints()){
                    activity.totalToPayTextView.setText(activity.cart.getTotalToPayFullPriceText());
                } else {
                    activity.totalToPayTextView.setText(activity.cart.getTotalToPayText());
                }

            }
            //Add Total Undiscounted Price to CartInfoLayout
            activity.cartInfoLayout.addView(activity.createCartInfoView("Subtotal", activity.cart.getTotalUndiscountedPriceText(), false));

            //Add Total Products Discount to CartInfoLayout
            if (activity.cart.getTotalProductsDiscount() != null && activity.cart.getTotalProductsDiscount().signum() != 0) {
                // Reached only when the products discount is non-null and non-zero.
                activity.cartInfoLayout.addView(activity.createCartInfoView("Total Products Discount", activity.cart.getTotalProductsDiscountText(), false));
            }

            //Add Cart Discount to CartInfoLayout
            if (activity.cart.getCartDiscount().getDiscountedPrice() != null && activity.cart.getCartDiscount().getDiscountedPrice().signum() != 0) {
                // The check uses signum, which ignores scale, so a discounted price of 0.00 hides
                // this row just as 0 does.
                activity.cartInfoLayout.addView(activity.createCartInfoView("Cart Discount", activity.cart.getCartDiscount().getDiscountText(), false));
            }

            //Add Total Saved to CartInfoLayout
            activity.cartInfoLayout.addView(activity.createCartInfoView("Total saved", activity.cart.getTotalMoneySavedText(), false));

            //Add Delivery Charge to CartInfoLayout
            activity.cartInfoLayout.addView(activity.createCartInfoView("Delivery charge", activity.cart.getShipping().getPriceText(), false));

            //Add Earthmiles Required to CartInfoLayout
            activity.cartInfoLayout.addView(activity.createCartInfoView("Required earthmiles", String.valueOf(activity.cart.getEarthmilesRequired()), true));

            //Add Balance Available to CartInfoLayout
            activity.cartInfoLayout.addView(activity.createCartInfoView("Balance available", String.valueOf((int) activity.reward.getRedeemableEarthmilePoints()), true));

            // Both labels come as ready-made strings from the cart.
            activity.payWithEmButton.setText(activity.cart.getPayWithEmBtnText());
            activity.payFullPriceButton.setText(activity.cart.getPayWithoutEmBtnText());
        }
    }

    /**
     * Retrofit calls this for transport problems such as no connection; HTTP error codes arrive in
     * onResponse instead.
     */
    @Override
    public void onFailure(Call<Cart> call, Throwable t) {
        activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(activity);
    }
}
