/*
 * Data holder for one customisation option: its id, type, content, price, thumbnail and image
 * list, each with a plain getter and setter.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Customisation {
    private String customisationContent;
    private String customisationType;
    /**
     * Boxed Long that stays null until set; AddToCartModel uses the same boxed type for its
     * customisationId.
     */
    private Long id;
    private ArrayList<String> images;
    /**
     * No default is assigned, so it stays null until set.
     */
    private BigDecimal price;
    private String thumbnail;

    public String getCustomisationContent() {
        return customisationContent;
    }

    public String getCustomisationType() {
        return customisationType;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this customisation.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCustomisationContent(String customisationContent) {
        this.customisationContent = customisationContent;
    }

    public void setCustomisationType(String customisationType) {
        this.customisationType = customisationType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
