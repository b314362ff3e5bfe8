package com.zentalio.earthmiles.models.pojosforwebservice;

/**
 * Request body asking whether an email address is still free to sign up with.
 */
public class EmailCheck {
    private String email;

    public EmailCheck(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
