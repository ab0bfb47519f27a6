// Stand-in for Firebase FirebaseTooManyRequestsException (not served): too many requests from one device or number.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
