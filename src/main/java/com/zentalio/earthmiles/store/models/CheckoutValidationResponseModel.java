package com.zentalio.earthmiles.store.models;

/**
 * Reply of the checkout check: whether the cart can be ordered, and a title and message saying why
 * not.
 */
public class CheckoutValidationResponseModel {
    private boolean valid;
    private String title;
    private String message;

    public boolean isValid() {
        return valid;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
