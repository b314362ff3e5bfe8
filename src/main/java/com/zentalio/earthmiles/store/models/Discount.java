/*
 * Data holder for a discount: the resulting discounted price, a percentage amount, a flat amount,
 * a type string and display text, each with a getter and setter. Nothing here computes the
 * discounted price from the percentage or flat amount.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;

public class Discount {
    /**
     * CartLoadCallback shows the Cart Discount row only when this is non-null and its signum is
     * not zero.
     */
    private BigDecimal discountedPrice;
    private Long id;
    private BigDecimal percentageDiscount;
    private BigDecimal flatDiscount;
    private String discountText;
    private String discountType;

    public String getDiscountText() {
        return discountText;
    }

    public String getDiscountType() {
        return discountType;
    }

    public BigDecimal getDiscountedPrice() {
        return discountedPrice;
    }

    public BigDecimal getFlatDiscount() {
        return flatDiscount;
    }

    public Long getId() {
        return id;
    }

    public BigDecimal getPercentageDiscount() {
        return percentageDiscount;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountedPrice(BigDecimal discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setFlatDiscount(BigDecimal flatDiscount) {
        this.flatDiscount = flatDiscount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPercentageDiscount(BigDecimal percentageDiscount) {
        this.percentageDiscount = percentageDiscount;
    }
}
