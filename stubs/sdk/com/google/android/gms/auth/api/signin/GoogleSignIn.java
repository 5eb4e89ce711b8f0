// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In, from
// play-services-auth). Google cannot be reached here, so a sign-in that comes back with its intent
// signs in the fixed stand-in account with Google id "standin-google-id" (the local server links
// that id to a member); no intent back means the user cancelled. Results use the real Task API of
// play-services-tasks.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String STAND_IN_ACCOUNT_ID = "standin-google-id";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(new GoogleSignInAccount(STAND_IN_ACCOUNT_ID));
    }
}
