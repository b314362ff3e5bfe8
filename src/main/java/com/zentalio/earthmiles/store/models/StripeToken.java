/*
 * Holds one token id string, set by the constructor and replaceable through setmId.
 */
package com.zentalio.earthmiles.store.models;

public class StripeToken {

    private String mId;

    public StripeToken(String mId) {
        setmId(mId);
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}
