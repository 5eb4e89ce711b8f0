// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (Firebase Remote
// Config).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {

    public enum Code {
        UNKNOWN
    }

    public FirebaseRemoteConfigException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This always returns UNKNOWN here, unlike the real exception, which reports the code it was
     * given.
     */
    public Code getCode() {
        return Code.UNKNOWN;
    }
}
