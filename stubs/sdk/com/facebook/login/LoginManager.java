// Stand-in for com.facebook.login.LoginManager (Facebook SDK). Facebook cannot be reached here, so
// a login signs in at once the fixed stand-in account with Facebook user id "standin-facebook-id"
// (the local server links that id to a member), makes its token the current AccessToken and hands
// a LoginResult to the registered callback on the main thread.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    static final String STAND_IN_USER_ID = "standin-facebook-id";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Log.i("LoginManager", "logIn " + permissions + " as " + STAND_IN_USER_ID);
        AccessToken token = new AccessToken("standin-facebook-token", STAND_IN_USER_ID);
        AccessToken.setCurrentAccessToken(token);
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> target;
            synchronized (this) {
                target = callback;
            }
            if (target != null) {
                target.onSuccess(new LoginResult(token));
            }
        });
    }
}
