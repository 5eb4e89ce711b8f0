// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException (Firebase Remote
// Config).
package com.google.firebase.remoteconfig;

/**
 * This holds no HTTP status code, unlike the real exception.
 */
public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {

    public FirebaseRemoteConfigServerException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
