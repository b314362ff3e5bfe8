// Stand-in for Google Play services' sign-in screen (not served): it signs in the one local Google
// identity and answers RESULT_OK at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class SignInHubActivity extends Activity {

    /**
     * Answers with the local account's email and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_EMAIL, GoogleSignInAccount.LOCAL_EMAIL));
        finish();
    }
}
