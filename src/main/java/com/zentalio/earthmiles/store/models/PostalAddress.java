package com.zentalio.earthmiles.store.models;

import java.math.BigDecimal;

/**
 * A delivery address: a found or typed address line, its postcode and place, who receives it and
 * their phone number. Sent as the body when the user picks it, and listed back with its id.
 */
public class PostalAddress {
    private long id;
    private String address;
    private String formattedAddress;
    private String postcode;
    private BigDecimal latitude;
    private BigDecimal longitude;
    private String fullName;
    private String phoneNumber;
    private String additionalInformation;
    private boolean manuallyEntered;
    private String mapImage;

    /**
     * Name and phone start empty, not null, as the address list reads them without a check.
     */
    public PostalAddress() {
        fullName = "";
        phoneNumber = "";
    }

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setManuallyEntered(boolean manuallyEntered) {
        this.manuallyEntered = manuallyEntered;
    }

    public String getMapImage() {
        return mapImage;
    }
}
