// Stand-in for com.linecorp.linesdk.auth.LineLoginApi (LINE SDK). LINE cannot be reached here: the
// login intent names no activity, and the caller's onActivityResult gets the answer when the
// intent is handed back as the result (under Robolectric, with
// shadowOf(activity).receiveResult(intent, RESULT_OK, intent)). A login that comes back with its
// intent signs in the fixed stand-in account with LINE user id "standin-line-id" (the local server
// links that id to a member); no intent back means the user cancelled.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;

import java.util.Collections;

public final class LineLoginApi {

    static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    static final String STAND_IN_USER_ID = "standin-line-id";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId) {
        return getLoginIntent(context, channelId,
                new LineAuthenticationParams.Builder().scopes(Collections.singletonList(Scope.PROFILE)).build());
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(ACTION_LOGIN).putExtra("channelId", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, LineApiError.DEFAULT);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineProfile(STAND_IN_USER_ID), LineApiError.DEFAULT);
    }
}
