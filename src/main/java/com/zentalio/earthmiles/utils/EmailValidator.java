package com.zentalio.earthmiles.utils;

import android.util.Patterns;

/**
 * Checks the form of an email address.
 */
public class EmailValidator {

    /**
     * True when the text has the form of an email address.
     */
    public boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
