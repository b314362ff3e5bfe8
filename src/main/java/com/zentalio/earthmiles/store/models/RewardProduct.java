/*
 * Describes a product that can be ordered: its id, name, price and currency, a percentage
 * discount, a minimum and maximum quantity, image, thumbnail and link strings, and a list of
 * variants. OrderItem points to one of these for each order line. Each accessor reads or writes
 * one field directly, and no price or discount arithmetic happens here.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Class for holding details about the product being bought
 */

public class RewardProduct{

    private String currency;
    private long id;
    private ArrayList<String> images;
    /**
     * The minimum and maximum are stored independently, and nothing checks that the minimum is at
     * most the maximum or that either is positive.
     */
    private int maxQuantity;
    private int minQuantity;
    private String name;
    /**
     * The discount is only stored here and is never applied to price. Discounted results are
     * carried by RewardProductPriceCalculations in fields such as youPay and totalSaved.
     */
    private BigDecimal percentageDiscountValue;
    private BigDecimal price;
    private String productLink;
    private String thumbnail;
    private ArrayList<Variant> variants;

    public String getCurrency() {
        return currency;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, and the same holds for getVariants.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPercentageDiscountValue() {
        return percentageDiscountValue;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProductLink() {
        return productLink;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ArrayList<Variant> getVariants() {
        return variants;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentageDiscountValue(BigDecimal percentageDiscountValue) {
        this.percentageDiscountValue = percentageDiscountValue;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVariants(ArrayList<Variant> variants) {
        this.variants = variants;
    }
}
