// Stand-in for the Facebook SDK's com.facebook.GraphResponse (not served): the answer of a graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The answer as JSON. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
