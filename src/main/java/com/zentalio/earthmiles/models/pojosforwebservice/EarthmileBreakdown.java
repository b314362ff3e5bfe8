/*
 * Realm-persisted breakdown of earthmile figures: redeemable and total amounts, per-activity
 * amounts for walking, running, cycling and other, and a sum of all activity points. The class
 * only stores and returns values, and nothing here keeps the parts consistent with the total.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.RealmObject;

public class EarthmileBreakdown extends RealmObject {

    /**
     * Amounts are single-precision floats, and the setters accept any float, including negatives
     * and NaN, without checks.
     */
    private float redeemableEarthmiles, totalEarthmiles, other, walking, running, cycling;
    /**
     * Kept as a double rather than a float, so it holds more precision than the six amounts above.
     */
    private double sumAllActivityPoints;

    /**
     * Sets each amount to zero explicitly; these are already the Java defaults, so a new instance
     * reads 0 for all seven values.
     */
    public EarthmileBreakdown() {
        this.totalEarthmiles = 0;
        this.cycling = 0;
        this.other = 0;
        this.sumAllActivityPoints = 0;
        this.walking = 0;
        this.running = 0;
        this.redeemableEarthmiles = 0;

    }

    public float getCycling() {
        return cycling;
    }

    public float getOther() {
        return other;
    }

    public float getRedeemableEarthmiles() {
        return redeemableEarthmiles;
    }

    public float getRunning() {
        return running;
    }

    public double getSumAllActivityPoints() {
        return sumAllActivityPoints;
    }

    public float getTotalEarthmiles() {
        return totalEarthmiles;
    }

    public float getWalking() {
        return walking;
    }

    public void setCycling(float cycling) {
        this.cycling = cycling;
    }

    public void setOther(float other) {
        this.other = other;
    }

    public void setRedeemableEarthmiles(float redeemableEarthmiles) {
        this.redeemableEarthmiles = redeemableEarthmiles;
    }

    public void setRunning(float running) {
        this.running = running;
    }

    public void setSumAllActivityPoints(double sumAllActivityPoints) {
        this.sumAllActivityPoints = sumAllActivityPoints;
    }

    public void setTotalEarthmiles(float totalEarthmiles) {
        this.totalEarthmiles = totalEarthmiles;
    }

    public void setWalking(float walking) {
        this.walking = walking;
    }
}
