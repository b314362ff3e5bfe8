// Stand-in for the Facebook SDK's com.facebook.AccessToken (not served): the token of a signed-in user.
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String userId;

    /** A token string for the given Facebook user id. */
    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** The token string the backend checks. */
    public String getToken() {
        return token;
    }

    /** The Facebook user id. */
    public String getUserId() {
        return userId;
    }
}
