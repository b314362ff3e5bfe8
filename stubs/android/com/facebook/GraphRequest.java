// Stand-in for the Facebook SDK's com.facebook.GraphRequest (not served): the graph "me" request answers
// with the profile of the one local Facebook identity when the token is that identity's.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /**
     * A request for the profile of the token's user.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** Request parameters, e.g. "fields". */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers on the main thread with the asked fields (all when none are named); a token that is not
     * the local identity's gets null.
     */
    public void executeAsync() {
        JSONObject me = null;
        if (accessToken != null && LocalIdentity.TOKEN.equals(accessToken.getToken())) {
            me = LocalIdentity.profile(parameters.getString("fields"));
        }
        new Handler(Looper.getMainLooper()).post(new GraphResponseRunnable(this, me));
    }

    /**
     * Told the JSON answer of a graph request.
     */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
