/*
 * Holds a status string that callers can compare with the SUCCESS constant.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class FriendAPIReponse {
    public static final String SUCCESS = "success";
    private String status;

    public String getStatus() {
        return status;
    }
}
