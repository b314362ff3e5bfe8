/*
 * Mutable holder for a product id, a quantity and a customisation id. customisationId is a boxed
 * Long, so it can be null when no customisation applies. productId and quantity are primitives
 * that cannot be null. The constructor sets all three fields, so a new instance never relies on
 * defaults.
 */
package com.zentalio.earthmiles.store.models;

public class AddToCartModel {
    private long productId;
    private int quantity;
    private Long customisationId;

    public AddToCartModel(long productId, int quantity, Long customisationId) {
        this.productId = productId;
        this.customisationId = customisationId;
        this.quantity = quantity;
    }

    public Long getCustomisationId() {
        return customisationId;
    }

    public long getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCustomisationId(Long customisationId) {
        this.customisationId = customisationId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
