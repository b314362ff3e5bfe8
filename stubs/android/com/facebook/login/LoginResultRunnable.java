// Part of the Facebook SDK stand-in (not served): hands a login result to the registered callback.
package com.facebook.login;

class LoginResultRunnable implements Runnable {

    final LoginManager loginManager;
    final LoginResult result;

    LoginResultRunnable(LoginManager loginManager, LoginResult result) {
        this.loginManager = loginManager;
        this.result = result;
    }

    /** Tells the callback, if one is registered. */
    @Override
    public void run() {
        if (loginManager.callback != null) {
            loginManager.callback.onSuccess(result);
        }
    }
}
