// Stand-in for the Facebook SDK's com.facebook.FacebookException (not served).
package com.facebook;

public class FacebookException extends RuntimeException {

    /** An error with the given message. */
    public FacebookException(String message) {
        super(message);
    }
}
