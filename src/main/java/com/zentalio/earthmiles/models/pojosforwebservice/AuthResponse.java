package com.zentalio.earthmiles.models.pojosforwebservice;

/**
 * Reply of a login or registration: the auth token and the id of the signed-in person.
 */
public class AuthResponse {
    private String token;
    private long id;

    public String getToken() {
        return token;
    }

    public long getId() {
        return id;
    }
}
