// Stand-in for the Facebook SDK's com.facebook.CallbackManager (not served): the hand-off point of login
// results coming back to an activity.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    /**
     * Passes an activity result on; returns true when it belonged to a Facebook request.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Creates callback managers.
     */
    class Factory {

        /** Returns a new callback manager. */
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
