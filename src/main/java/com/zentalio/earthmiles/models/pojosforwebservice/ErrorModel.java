package com.zentalio.earthmiles.models.pojosforwebservice;

/**
 * Body of an error reply: a short error text and, for some requests, a longer message.
 */
public class ErrorModel {
    private String error;
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
