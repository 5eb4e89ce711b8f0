// Stand-in for com.linecorp.linesdk.LineProfile (LINE SDK): the signed-in LINE user.
package com.linecorp.linesdk;

public class LineProfile {

    private final String userId;

    public LineProfile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
