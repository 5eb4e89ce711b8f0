// Stand-in for com.facebook.GraphResponse (Facebook SDK): the answer to a Graph API request.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
