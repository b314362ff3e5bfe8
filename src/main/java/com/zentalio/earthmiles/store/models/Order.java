/*
 * Holds one store order as a Realm-persisted record: the delivery address, creation date, id and
 * status, the shipping price details, and the items and amount paid. Every accessor reads or
 * writes a single field directly, with no checks and no derived values. Any rules on status or
 * amounts therefore have to be applied by the code that fills the order.
 */
package com.zentalio.earthmiles.store.models;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class Order extends RealmObject {

    private String address;
    private Date dateCreated;
    private long id;
    @Ignore
    private ArrayList<OrderItem> orderItems;
    @Ignore
    private BigDecimal shippingPrice;
    private String shippingPriceCurrency;
    private boolean shippingPriceEnabled;
    private String status;
    @Ignore
    private BigDecimal totalPaid;

    public String getAddress() {
        return address;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this order.
     */
    public ArrayList<OrderItem> getOrderItems() {
        return orderItems;
    }

    public BigDecimal getShippingPrice() {
        return shippingPrice;
    }

    public String getShippingPriceCurrency() {
        return shippingPriceCurrency;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getTotalPaid() {
        return totalPaid;
    }

    public boolean isShippingPriceEnabled() {
        return shippingPriceEnabled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderItems(ArrayList<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setShippingPrice(BigDecimal shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setShippingPriceCurrency(String shippingPriceCurrency) {
        this.shippingPriceCurrency = shippingPriceCurrency;
    }

    public void setShippingPriceEnabled(boolean shippingPriceEnabled) {
        this.shippingPriceEnabled = shippingPriceEnabled;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPaid(BigDecimal totalPaid) {
        this.totalPaid = totalPaid;
    }
}
