// Stand-in for Firebase Auth FirebaseAuthInvalidCredentialsException (not served): a malformed number, a wrong code or an unknown token.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    /**
     * Takes only a message, unlike Firebase's class, whose constructor also takes an error code
     * that getErrorCode returns.
     */
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
