// Stand-in for com.google.firebase.FirebaseException (Firebase SDK): base of the Remote Config
// exceptions.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
