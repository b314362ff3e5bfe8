/*
 * Data holder for an in-app purchase offer: a list of reward products, a shipping configuration, a
 * percentage discount value and a flag that forces in-app purchase only. Each field has a getter
 * and setter with no checks.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;
import java.util.ArrayList;

public class InAppPurchaseData {
    private BigDecimal percentageDiscountValue;
    private ArrayList<RewardProduct> products;
    private ShippingConfig shippingConfig;
    /**
     * Primitive boolean, so it reads false until set, while the other three fields start null.
     */
    private boolean forceInAppPurchaseOnly;

    public BigDecimal getPercentageDiscountValue() {
        return percentageDiscountValue;
    }

    public ArrayList<RewardProduct> getProducts() {
        return products;
    }

    public ShippingConfig getShippingConfig() {
        return shippingConfig;
    }

    public boolean isForceInAppPurchaseOnly() {
        return forceInAppPurchaseOnly;
    }

    public void setForceInAppPurchaseOnly(boolean forceInAppPurchaseOnly) {
        this.forceInAppPurchaseOnly = forceInAppPurchaseOnly;
    }

    public void setPercentageDiscountValue(BigDecimal percentageDiscountValue) {
        this.percentageDiscountValue = percentageDiscountValue;
    }

    public void setProducts(ArrayList<RewardProduct> products) {
        this.products = products;
    }

    public void setShippingConfig(ShippingConfig shippingConfig) {
        this.shippingConfig = shippingConfig;
    }
}
