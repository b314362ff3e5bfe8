/*
 * Typed wrapper over a SharedPreferences instance; getAuthToken returns an editor bound to the
 * "authToken" key for reading and writing the token.
 */
package com.zentalio.earthmiles.managers;

import android.content.SharedPreferences;

public class AuthPrefs extends com.tale.prettysharedpreferences.PrettySharedPreferences<AuthPrefs> {

    public AuthPrefs(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public com.tale.prettysharedpreferences.StringEditor<AuthPrefs> getAuthToken() {
        return getStringEditor("authToken");
    }
}
