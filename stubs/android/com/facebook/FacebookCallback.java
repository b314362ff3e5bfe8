// Stand-in for the Facebook SDK's com.facebook.FacebookCallback (not served): the outcome of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {

    /** The login succeeded. */
    void onSuccess(RESULT result);

    /** The user cancelled the login. */
    void onCancel();

    /** The login failed. */
    void onError(FacebookException error);
}
