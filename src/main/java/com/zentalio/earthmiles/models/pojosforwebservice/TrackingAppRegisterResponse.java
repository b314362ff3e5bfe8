/*
 * Reply to a tracking-app registration: the constructor sets the state and message, while the
 * adaptor id and first-time-pull flag have no setter or constructor argument, so they read 0 and
 * false unless written by other means.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class TrackingAppRegisterResponse {

    private String state;
    private String success_message;
    /**
     * Primitive long, so it reads 0 when never set, never null.
     */
    private long newAdaptorId;
    private boolean requiresFirstTimePull;

    public TrackingAppRegisterResponse(String state, String success_message) {
        this.state = state;
        this.success_message = success_message;
    }

    public long getNewAdaptorId() {
        return newAdaptorId;
    }

    public String getState() {
        return state;
    }

    public String getSuccess_message() {
        return success_message;
    }

    public boolean isRequiresFirstTimePull() {
        return requiresFirstTimePull;
    }

}
