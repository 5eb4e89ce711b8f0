// Stand-in for com.linecorp.linesdk.LineApiError (LINE SDK): why a login did not succeed.
package com.linecorp.linesdk;

public class LineApiError {

    public static final LineApiError DEFAULT = new LineApiError("");

    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
