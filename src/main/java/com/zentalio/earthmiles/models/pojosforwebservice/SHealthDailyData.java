/*
 * One day of step and distance figures: the day as a string, plus distance and steps as longs that
 * default to zero.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class SHealthDailyData {
    /**
     * Kept as free-form text, and nothing here checks its format.
     */
    private String day;
    private long distance;
    private long steps;

    public SHealthDailyData() {
    }

    public String getDay() {
        return day;
    }

    public long getDistance() {
        return distance;
    }

    public long getSteps() {
        return steps;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }
}
