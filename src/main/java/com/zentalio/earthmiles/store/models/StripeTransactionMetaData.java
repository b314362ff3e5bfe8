/*
 * Bundles the references for one payment: an address id, a card id string, a reward id and a
 * fullPrice flag. Each is read and written directly.
 */
package com.zentalio.earthmiles.store.models;

public class StripeTransactionMetaData {

    private long addressId;
    private String cardId;
    /**
     * If never set, the flag is false and both ids are zero, so an unset object looks the same as
     * one explicitly given those values.
     */
    private boolean fullPrice;
    private long rewardId;

    public long getAddressId() {
        return addressId;
    }

    public String getCardId() {
        return cardId;
    }

    public long getRewardId() {
        return rewardId;
    }

    public boolean isFullPrice() {
        return fullPrice;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setFullPrice(boolean fullPrice) {
        this.fullPrice = fullPrice;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }
}
