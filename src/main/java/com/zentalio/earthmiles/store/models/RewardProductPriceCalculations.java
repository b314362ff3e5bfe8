/*
 * Holds the priced result for buying some number of units of one product: the unit price, units,
 * currency, discount, undiscounted total, amount saved and amount to pay. Every field is filled
 * and read through plain accessors, and no method computes one value from another.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;

/**
 * Class for holding details relating to price rewardProducts and their discounts
 */

public class RewardProductPriceCalculations {

    private String currency;
    private BigDecimal percentageDiscountValue;
    /**
     * The product is referenced by its numeric id, unlike OrderItem, which holds a whole
     * RewardProduct object.
     */
    private long productId;
    /**
     * No method keeps totalSaved, totalUndiscountedCost and youPay consistent with each other or
     * with unitPrice and units. Whoever fills this object must set each value so that they agree.
     */
    private BigDecimal totalSaved;
    private BigDecimal totalUndiscountedCost;
    private BigDecimal unitPrice;
    /**
     * Accepts any int, with no lower or upper bound checked.
     */
    private int units;
    private BigDecimal youPay;

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getPercentageDiscountValue() {
        return percentageDiscountValue;
    }

    public long getProductId() {
        return productId;
    }

    public BigDecimal getTotalSaved() {
        return totalSaved;
    }

    public BigDecimal getTotalUndiscountedCost() {
        return totalUndiscountedCost;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public int getUnits() {
        return units;
    }

    public BigDecimal getYouPay() {
        return youPay;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPercentageDiscountValue(BigDecimal percentageDiscountValue) {
        this.percentageDiscountValue = percentageDiscountValue;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setTotalSaved(BigDecimal totalSaved) {
        this.totalSaved = totalSaved;
    }

    public void setTotalUndiscountedCost(BigDecimal totalUndiscountedCost) {
        this.totalUndiscountedCost = totalUndiscountedCost;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public void setYouPay(BigDecimal youPay) {
        this.youPay = youPay;
    }
}
