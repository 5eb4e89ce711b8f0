// Stand-in for com.linecorp.linesdk.Scope (LINE SDK): a permission asked for at login.
package com.linecorp.linesdk;

public class Scope {

    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }
}
