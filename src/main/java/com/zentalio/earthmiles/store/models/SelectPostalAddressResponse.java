/*
 * Carries the outcome of choosing a postal address: the chosen address's numeric id and its
 * formatted display text, both held in plain fields.
 */
package com.zentalio.earthmiles.store.models;

public class SelectPostalAddressResponse {

    private String formattedAddress;
    private long postalAddressId;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public long getPostalAddressId() {
        return postalAddressId;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setPostalAddressId(long postalAddressId) {
        this.postalAddressId = postalAddressId;
    }
}
