/*
 * Result of a reward redemption: whether more vouchers remain, the balance left after redeeming,
 * and two strings, a response text and a status. Every field has a getter and a setter.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class RewardRedeemResponse {
    /**
     * Reads false when the field is never set.
     */
    private boolean moreVoucherRemaining;
    /**
     * Stored as a float, so balances above 2^24 (16,777,216) can no longer hold every whole number
     * exactly.
     */
    private float remainingEarthmilesBalance; //number of points remaining in user account after redeeming reward
    /**
     * Both strings start null, and nothing here limits status to a fixed set of values.
     */
    private String response;
    private String status;


    public RewardRedeemResponse() {
    }


    //--getters and setters--//
    public float getRemainingEarthmilesBalance() {
        return remainingEarthmilesBalance;
    }

    public String getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public boolean isMoreVoucherRemaining() {
        return moreVoucherRemaining;
    }

    public void setMoreVoucherRemaining(boolean moreVoucherRemaining) {
        this.moreVoucherRemaining = moreVoucherRemaining;
    }

    public void setRemainingEarthmilesBalance(float remainingEarthmilesBalance) {
        this.remainingEarthmilesBalance = remainingEarthmilesBalance;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
