// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount (not
// served): the one local Google identity; the stubs/backend accepts its id token.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    /** Email address of the local identity. */
    public static final String LOCAL_EMAIL = "local.user@example.com";

    GoogleSignInAccount() {
    }

    /** The account id. */
    public String getId() {
        return "google-local-1";
    }

    /** The email address. */
    public String getEmail() {
        return LOCAL_EMAIL;
    }

    /** The id token the backend checks. */
    public String getIdToken() {
        return "google-local-token";
    }

    /** The display name. */
    public String getDisplayName() {
        return "Local Google User";
    }

    /** The local identity has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
