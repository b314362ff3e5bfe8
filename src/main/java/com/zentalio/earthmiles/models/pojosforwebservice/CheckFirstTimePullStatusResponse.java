/*
 * Mutable response holder for a first-time pull status check: points as text, a list of adapter
 * ids not yet pulled, a message and title, a status flag and a flag for showing a message box.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import java.util.ArrayList;

public class CheckFirstTimePullStatusResponse {
    /**
     * Points are kept as a String, so callers must parse them before doing any arithmetic.
     */
    private String firstTimePullPoints;
    /**
     * Null until set; the ids are boxed Long values, so an element can be null, and unboxing such
     * an element throws NullPointerException.
     */
    private ArrayList<Long> unpulledAdapterIdList;
    private String message;
    private String title;
    private boolean status;
    private boolean showMessageBox;

    /**
     * Leaves every field at its default: the strings and the list are null and both flags are
     * false.
     */
    public CheckFirstTimePullStatusResponse() {

    }

    public String getFirstTimePullPoints() {
        return firstTimePullPoints;
    }

    public void setFirstTimePullPoints(String firstTimePullPoints) {
        this.firstTimePullPoints = firstTimePullPoints;
    }

    public ArrayList<Long> getUnpulledAdapterIdList() {
        return unpulledAdapterIdList;
    }

    public void setUnpulledAdapterIdList(ArrayList<Long> unpulledAdapterIdList) {
        this.unpulledAdapterIdList = unpulledAdapterIdList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isShowMessageBox() {
        return showMessageBox;
    }

    public void setShowMessageBox(boolean showMessageBox) {
        this.showMessageBox = showMessageBox;
    }
}
