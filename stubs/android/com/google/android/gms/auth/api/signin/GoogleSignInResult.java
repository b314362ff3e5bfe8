// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInResult (not
// served): the outcome of a sign-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Whether an account signed in. */
    public boolean isSuccess() {
        return account != null;
    }

    /** The account that signed in, or null. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
