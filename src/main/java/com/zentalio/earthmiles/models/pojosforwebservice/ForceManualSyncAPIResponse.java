/*
 * Holds a single message string that can be read but not set.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class ForceManualSyncAPIResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
