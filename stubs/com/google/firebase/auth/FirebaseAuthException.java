// Stand-in for Firebase Auth FirebaseAuthException (not served): an Auth failure.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    /**
     * Takes only a message and carries no error code, unlike Firebase's FirebaseAuthException,
     * whose constructor also takes an error code.
     */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
