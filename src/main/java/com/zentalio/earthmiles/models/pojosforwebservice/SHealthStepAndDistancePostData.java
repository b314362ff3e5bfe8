/*
 * Bundles a list of daily step and distance entries with a stacktrace and a status string, and can
 * render the list as one line of text.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import java.util.ArrayList;

public class SHealthStepAndDistancePostData {
    private ArrayList<SHealthDailyData> stepsData;
    private String stacktrace;
    private String status;

    public SHealthStepAndDistancePostData() {
        this.stepsData = new ArrayList<>();
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<SHealthDailyData> getStepsData() {
        return stepsData;
    }

    /**
     * Builds one segment per entry in list order, each ending in " | "; for one entry with day
     * "d", 100 steps and distance 80 it yields "day: d, steps: 100, distance: 80 | ". An empty
     * list gives "", and a null list throws NullPointerException.
     */
    public String getStepsDataAsString() {
        String result = "";
        for (SHealthDailyData shd : stepsData) {
            result += "day: " + shd.getDay() + ", steps: " + shd.getSteps() + ", distance: " + shd.getDistance() + " | ";
        }
        return result;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStepsData(ArrayList<SHealthDailyData> stepsData) {
        this.stepsData = stepsData;
    }
}
