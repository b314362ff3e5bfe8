// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (not served): a login signs in the one
// local Facebook identity and tells the registered callback on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LocalIdentity;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    FacebookCallback<LoginResult> callback;

    /** The one login manager. */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Sets the callback told of login outcomes.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Signs in the local identity and posts its LoginResult to the callback.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken accessToken = new AccessToken(LocalIdentity.TOKEN, LocalIdentity.USER_ID);
        new Handler(Looper.getMainLooper()).post(new LoginResultRunnable(this, new LoginResult(accessToken)));
    }

    /**
     * Signs out; the stand-in keeps no signed-in state to clear.
     */
    public void logOut() {
    }
}
