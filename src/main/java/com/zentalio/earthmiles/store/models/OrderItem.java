/*
 * Describes one line of an order: the reward product bought, how many, what was paid and any
 * customisation text. It does not extend RealmObject, so Realm does not persist it, and Order
 * holds its list of these in a field that Realm ignores.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;
import java.util.Date;

public class OrderItem {

    private String customisationContent;
    private String customisationType;
    private Date dateCreated;
    private long id;
    private RewardProduct product;
    /**
     * Quantity accepts any int, including zero or negative values. RewardProduct's minimum and
     * maximum quantity are not applied here.
     */
    private int quantity;
    /**
     * Both totals are stored exactly as given, and neither is computed from the product price or
     * the quantity.
     */
    private BigDecimal totalPaid;
    private BigDecimal totalUndiscountedPrice;

    public String getCustomisationContent() {
        return customisationContent;
    }

    public String getCustomisationType() {
        return customisationType;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public long getId() {
        return id;
    }

    public RewardProduct getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getTotalPaid() {
        return totalPaid;
    }

    public BigDecimal getTotalUndiscountedPrice() {
        return totalUndiscountedPrice;
    }

    public void setCustomisationContent(String customisationContent) {
        this.customisationContent = customisationContent;
    }

    public void setCustomisationType(String customisationType) {
        this.customisationType = customisationType;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProduct(RewardProduct product) {
        this.product = product;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalPaid(BigDecimal totalPaid) {
        this.totalPaid = totalPaid;
    }

    public void setTotalUndiscountedPrice(BigDecimal totalUndiscountedPrice) {
        this.totalUndiscountedPrice = totalUndiscountedPrice;
    }
}
