// Stand-in for the Facebook SDK's com.facebook.GraphResponse (not served): the answer of a graph request.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
