// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In, from
// play-services-auth). Its sign-in intent names no activity here: the caller's onActivityResult
// gets the answer when the intent is handed back as the result (under Robolectric, with
// shadowOf(activity).receiveResult(intent, RESULT_OK, intent)); GoogleSignIn then reads it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
