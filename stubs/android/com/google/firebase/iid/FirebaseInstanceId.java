// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (not served): the push service's
// id for this app install, one token made on first use.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = "fcm-local-" + UUID.randomUUID();

    /** The one instance id. */
    public static FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The push token of this install. */
    public String getToken() {
        return token;
    }
}
