// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In, from
// play-services-auth).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
