package com.zentalio.earthmiles.models.pojosforwebservice;

/**
 * Reply of the gender-by-name lookup: the gender the server guesses for a first name.
 */
public class GenderAPIResponse {
    private String gender;

    public String getGender() {
        return gender;
    }
}
