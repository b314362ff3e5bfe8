package com.zentalio.earthmiles.store.models;

/**
 * Whether the cart may be paid with earthmiles, and the reason to show when it may not.
 */
public class PayWithEmPermissionModel {
    private boolean allowed;
    private String message;

    public boolean isAllowed() {
        return allowed;
    }

    public String getMessage() {
        return message;
    }
}
