/*
 * Groups the addresses found at one postcode with that postcode's latitude and longitude. All four
 * fields are read and set through plain accessors that do no validation.
 */
package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Class for holding details for addresses found at a postal code
 */

public class PostalAddresses {

    private ArrayList<PostalAddress> addresses;
    /**
     * The coordinates are BigDecimal, so decimal degrees keep their exact digits instead of being
     * rounded to binary floating point.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    private String postcode;

    public ArrayList<PostalAddress> getAddresses() {
        return addresses;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setAddresses(ArrayList<PostalAddress> addresses) {
        this.addresses = addresses;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
