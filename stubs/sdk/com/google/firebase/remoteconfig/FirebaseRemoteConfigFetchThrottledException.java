// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException (Firebase Remote
// Config).
package com.google.firebase.remoteconfig;

/**
 * This holds no throttle end time, unlike the real exception.
 */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {

    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigFetchThrottledException(String message, Throwable cause) {
        super(message, cause);
    }
}
