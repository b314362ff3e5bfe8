// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions (not
// served): what a sign-in asks for; the local identity always answers with its email and id token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    /** The default sign-in: id and basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    GoogleSignInOptions() {
    }

    /**
     * Builds sign-in options.
     */
    public static final class Builder {

        /** Starts from the given options. */
        public Builder(GoogleSignInOptions options) {
        }

        /** Asks for the email address. */
        public Builder requestEmail() {
            return this;
        }

        /** Asks for an id token for the given server client id. */
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        /** Returns the options. */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
