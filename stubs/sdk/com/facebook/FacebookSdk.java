// Stand-in for com.facebook.FacebookSdk (Facebook SDK). The real SDK is set up by its own content
// provider at start; here the application context is taken from the running process instead.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    @Deprecated
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        Log.i("FacebookSdk", "sdkInitialize (stand-in)");
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            applicationContext = ActivityThread.currentApplication();
        }
        return applicationContext;
    }
}
