/*
 * Data holder for one cart line: the product and variant, quantity, status, date added and prices,
 * held both as BigDecimal values and as display strings. Fields are filled through setters or
 * copyDataFrom and read through getters, with no validation.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;
import java.util.Date;

public class CartItem {
    /**
     * Primitive long, so it reads 0 until set.
     */
    private long id;
    private RewardProduct product;
    private Variant variant;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int quantity;
    private String status;
    /**
     * java.util.Date is mutable, and the getter returns this same instance.
     */
    private Date dateAdded;
    private String completePriceText;
    private String completeProductName;
    /**
     * The BigDecimal amounts and the text fields beside them are set separately; no method here
     * derives one from the other.
     */
    private BigDecimal discountedPrice;
    private String discountedPriceText;
    private BigDecimal moneySaved;
    private String moneySavedText;
    private BigDecimal undiscountedPrice;
    private String undiscountedPriceText;

    /**
     * Copies id, product, quantity, status, dateAdded and the three BigDecimal amounts from other.
     * variant and the five text fields keep this item's current values. References are shared, not
     * cloned, so both items then point at the same product and Date objects. other must be
     * non-null.
     */
    public void copyDataFrom(CartItem other) {
        id = other.id;
        product = other.product;
        quantity = other.quantity;
        status = other.status;
        dateAdded = other.dateAdded;
        moneySaved = other.moneySaved;
        discountedPrice = other.discountedPrice;
        undiscountedPrice = other.undiscountedPrice;
    }

    public String getCompletePriceText() {
        return completePriceText;
    }

    public String getCompleteProductName() {
        return completeProductName;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public BigDecimal getDiscountedPrice() {
        return discountedPrice;
    }

    public String getDiscountedPriceText() {
        return discountedPriceText;
    }

    public long getId() {
        return id;
    }

    public BigDecimal getMoneySaved() {
        return moneySaved;
    }

    public String getMoneySavedText() {
        return moneySavedText;
    }

    public RewardProduct getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getUndiscountedPrice() {
        return undiscountedPrice;
    }

    public String getUndiscountedPriceText() {
        return undiscountedPriceText;
    }

    public Variant getVariant() {
        return variant;
    }

    public void setCompletePriceText(String completePriceText) {
        this.completePriceText = completePriceText;
    }

    public void setCompleteProductName(String completeProductName) {
        this.completeProductName = completeProductName;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDiscountedPrice(BigDecimal discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setDiscountedPriceText(String discountedPriceText) {
        this.discountedPriceText = discountedPriceText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoneySaved(BigDecimal moneySaved) {
        this.moneySaved = moneySaved;
    }

    public void setMoneySavedText(String moneySavedText) {
        this.moneySavedText = moneySavedText;
    }

    public void setProduct(RewardProduct product) {
        this.product = product;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUndiscountedPrice(BigDecimal undiscountedPrice) {
        this.undiscountedPrice = undiscountedPrice;
    }

    public void setUndiscountedPriceText(String undiscountedPriceText) {
        this.undiscountedPriceText = undiscountedPriceText;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }
}
