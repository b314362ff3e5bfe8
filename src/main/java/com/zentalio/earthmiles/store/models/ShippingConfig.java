package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;

/**
 * Class for holding the values relating to the shipping of products
 * Currency - The currency for the shipping price
 */

public class ShippingConfig {

    /**
     * Resolves to the Currency class of this package, not java.util.Currency, which is not
     * imported.
     */
    private Currency currency;
    private BigDecimal price;
    /**
     * False unless set.
     */
    private boolean enabled;
    /**
     * Held apart from price; nothing here keeps the text in step with the amount.
     */
    private String priceText;

    public Currency getCurrency() {
        return currency;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }
}
