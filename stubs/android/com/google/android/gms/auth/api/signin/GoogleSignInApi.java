// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi (not served):
// the sign-in screen signs in the one local Google identity.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    /** Extra of the sign-in result holding the signed-in email. */
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";

    /**
     * The intent of the sign-in screen, to start for a result.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    /**
     * Reads the sign-in screen's result; it succeeded when it names the local account.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        boolean signedIn = data != null && GoogleSignInAccount.LOCAL_EMAIL.equals(data.getStringExtra(EXTRA_EMAIL));
        return new GoogleSignInResult(signedIn ? new GoogleSignInAccount() : null);
    }

    /**
     * Signs out; the local identity keeps no session, so nothing is left to end.
     */
    public void signOut(GoogleApiClient client) {
    }
}
