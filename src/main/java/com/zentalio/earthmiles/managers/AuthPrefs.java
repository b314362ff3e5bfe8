package com.zentalio.earthmiles.managers;

import android.content.SharedPreferences;

/**
 * Preferences wrapper. Callers build it over the "EarthmilesSharedPrefs" file, and the token lives
 * under the key "authToken".
 */
public class AuthPrefs extends c.i.a.b_2<AuthPrefs> {

    public AuthPrefs(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public c.i.a.c_2<AuthPrefs> getAuthToken() {
        return b("authToken");
    }
}
