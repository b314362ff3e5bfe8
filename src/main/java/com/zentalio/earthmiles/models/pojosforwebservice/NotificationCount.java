/*
 * Read-only notification count with a timestamp and a status string.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import java.util.Date;

public class NotificationCount {
    private Date timestamp;
    private int count;
    private String status;

    /**
     * With these defaults a fresh instance reads as zero notifications with status "success",
     * stamped with its creation time.
     */
    public NotificationCount() {
        this.timestamp = new Date();
        this.count = 0;
        this.status = "success";
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
