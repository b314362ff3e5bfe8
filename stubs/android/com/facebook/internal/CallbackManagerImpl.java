// Stand-in for the Facebook SDK's com.facebook.internal.CallbackManagerImpl (not served): the local login
// answers without an activity round trip, so no activity result is Facebook's.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {

    /**
     * No activity result belongs to the local login.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
