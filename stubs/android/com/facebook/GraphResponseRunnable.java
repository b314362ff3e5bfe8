// Part of the Facebook SDK stand-in (not served): hands a graph answer to its callback.
package com.facebook;

import org.json.JSONObject;

class GraphResponseRunnable implements Runnable {

    final GraphRequest request;
    final JSONObject answer;

    GraphResponseRunnable(GraphRequest request, JSONObject answer) {
        this.request = request;
        this.answer = answer;
    }

    /** Calls the request's callback. */
    @Override
    public void run() {
        request.callback.onCompleted(answer, new GraphResponse());
    }
}
