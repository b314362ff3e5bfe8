/*
 * Plain data holder for a cart: its items, discounts, totals, shipping, the earthmiles needed and
 * labels for the two pay buttons. Amounts appear both as BigDecimal values and as ready-made
 * display strings. CartLoadCallback mostly shows the strings; it reads totalProductsDiscount and
 * the cart discount's price only to decide whether their rows appear. Every field is a reference
 * type that starts null, and each has a plain getter and setter with no checks or derived values.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Cart {
    /**
     * Its discountedPrice decides whether the Cart Discount row appears, and its discountText
     * fills that row.
     */
    private Discount cartDiscount;
    private ArrayList<CartItem> cartItems;
    /**
     * Boxed Integer; CartLoadCallback shows it through String.valueOf in the Required earthmiles
     * row.
     */
    private Integer earthmilesRequired;
    private String payWithEmBtnText;
    /**
     * Handed to the activity's updatePayWithEmButton as soon as the cart loads.
     */
    private PayWithEmPermissionModel payWithEmPermission;
    private String payWithoutEmBtnText;
    /**
     * Its price text fills the Delivery charge row.
     */
    private ShippingConfig shipping;
    private String totalDiscountedPriceText;
    private String totalMoneySavedText;
    /**
     * Tested with signum, so null, 0 and 0.00 all hide the Total Products Discount row.
     */
    private BigDecimal totalProductsDiscount;
    private String totalProductsDiscountText;
    /**
     * totalToPay and totalToPayFullPrice pair with their text fields; the screen picks between the
     * two texts by comparing the reward's points with the redeemable balance.
     */
    private BigDecimal totalToPay;
    private String totalToPayText;
    private String totalUndiscountedPriceText;
    private BigDecimal totalToPayFullPrice;
    private String totalToPayFullPriceText;
    
    public Discount getCartDiscount() {
        return cartDiscount;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this cart.
     */
    public ArrayList<CartItem> getCartItems() {
        return cartItems;
    }

    public Integer getEarthmilesRequired() {
        return earthmilesRequired;
    }

    public String getPayWithEmBtnText() {
        return payWithEmBtnText;
    }

    public PayWithEmPermissionModel getPayWithEmPermission() {
        return payWithEmPermission;
    }

    public String getPayWithoutEmBtnText() {
        return payWithoutEmBtnText;
    }

    public ShippingConfig getShipping() {
        return shipping;
    }

    public String getTotalDiscountedPriceText() {
        return totalDiscountedPriceText;
    }

    public String getTotalMoneySavedText() {
        return totalMoneySavedText;
    }

    public BigDecimal getTotalProductsDiscount() {
        return totalProductsDiscount;
    }

    public String getTotalProductsDiscountText() {
        return totalProductsDiscountText;
    }

    public BigDecimal getTotalToPay() {
        return totalToPay;
    }

    public BigDecimal getTotalToPayFullPrice() {
        return totalToPayFullPrice;
    }

    public String getTotalToPayFullPriceText() {
        return totalToPayFullPriceText;
    }

    public String getTotalToPayText() {
        return totalToPayText;
    }

    public String getTotalUndiscountedPriceText() {
        return totalUndiscountedPriceText;
    }

    public void setCartDiscount(Discount cartDiscount) {
        this.cartDiscount = cartDiscount;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setCartItems(ArrayList<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public void setEarthmilesRequired(Integer earthmilesRequired) {
        this.earthmilesRequired = earthmilesRequired;
    }

    public void setPayWithEmBtnText(String payWithEmBtnText) {
        this.payWithEmBtnText = payWithEmBtnText;
    }

    public void setPayWithEmPermission(PayWithEmPermissionModel payWithEmPermission) {
        this.payWithEmPermission = payWithEmPermission;
    }

    public void setPayWithoutEmBtnText(String payWithoutEmBtnText) {
        this.payWithoutEmBtnText = payWithoutEmBtnText;
    }

    public void setShipping(ShippingConfig shipping) {
        this.shipping = shipping;
    }

    public void setTotalDiscountedPriceText(String totalDiscountedPriceText) {
        this.totalDiscountedPriceText = totalDiscountedPriceText;
    }

    public void setTotalMoneySavedText(String totalMoneySavedText) {
        this.totalMoneySavedText = totalMoneySavedText;
    }

    public void setTotalProductsDiscount(BigDecimal totalProductsDiscount) {
        this.totalProductsDiscount = totalProductsDiscount;
    }

    public void setTotalProductsDiscountText(String totalProductsDiscountText) {
        this.totalProductsDiscountText = totalProductsDiscountText;
    }

    public void setTotalToPay(BigDecimal totalToPay) {
        this.totalToPay = totalToPay;
    }

    public void setTotalToPayFullPrice(BigDecimal totalToPayFullPrice) {
        this.totalToPayFullPrice = totalToPayFullPrice;
    }

    public void setTotalToPayFullPriceText(String totalToPayFullPriceText) {
        this.totalToPayFullPriceText = totalToPayFullPriceText;
    }

    public void setTotalToPayText(String totalToPayText) {
        this.totalToPayText = totalToPayText;
    }

    public void setTotalUndiscountedPriceText(String totalUndiscountedPriceText) {
        this.totalUndiscountedPriceText = totalUndiscountedPriceText;
    }
}
