// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (not served).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The token of the user who signed in. */
    public AccessToken getAccessToken() {
        return accessToken;
    }
}
